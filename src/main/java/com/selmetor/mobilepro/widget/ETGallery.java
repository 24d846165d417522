/*
 * A grid of sixteen navigation items whose order is read from a '|'-separated preference; tapping
 * an item passes its name to a SelectionListener, and a long press followed by a drag moves that
 * item to another slot and saves the new order. The constructor inflates the layout and wires
 * click listeners into menuItems. setParentActivity must then be called before any tap or touch,
 * because loading the order and handling clicks both use parentActivity; setParentContainer is
 * needed too, since the drag code turns scrolling off and on. Touches pass through
 * onInterceptTouchEvent, which feeds the gesture detector, moves the drag image drawn in
 * dispatchDraw, highlights the item under the finger and reorders on release.
 */
package com.selmetor.mobilepro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.selmetor.mobilepro.activity.R;
import com.selmetor.mobilepro.config.EtmpConfig;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.Unbindable;
import com.selmetor.mobilepro.core.UserSession;

public class ETGallery extends LinearLayout implements Unbindable {

    public static final int GAP = 100;
    /**
     * Receives the result of getActivityName, in which a "Login" entry becomes "Logout" when the
     * user is authenticated.
     */
    public interface SelectionListener {
        public void selected(String activityName);
    }

    private BaseActivity parentActivity;
    /**
     * Parallel to menuItems: entry i names what slot i shows and what a tap on it reports.
     */
    private String[] mainMenuItems;

    /**
     * Scrolling is switched off when a long press selects an item and back on when the gesture
     * ends.
     */
    private ETScrollView parentContainer;

    /**
     * UNDEFINED after a down event, SELECT after a long press hits an item, DRAG once the finger
     * has moved at least the touch slop from the start point.
     */
    private enum Mode {
        UNDEFINED, SELECT, DRAG
    }

    /**
     * Must equal both the number of tabBtt views and the number of entries in the stored menu
     * string.
     */
    private static final int ITEM_NO_ENTRIES = 16;

    private Mode mMode = Mode.UNDEFINED;
    /**
     * Filled in tabBtt1..tabBtt16 order, matching the indexes returned by getMenuIndexById.
     */
    private ETNavMenuItem[] menuItems = new ETNavMenuItem[ITEM_NO_ENTRIES];

    /**
     * The item picked by the long press; cleared when the gesture ends.
     */
    private ETNavMenuItem selectedMenuItem;
    /**
     * The item currently under the finger during a drag, or null.
     */
    private ETNavMenuItem targetMenuItem;
    /**
     * The last non-null target; its bounds are added to the repaint area so that its old highlight
     * is erased.
     */
    private ETNavMenuItem previousMenuItem;

    private GestureDetector mGestureDetect;
    /**
     * Down position in gallery coordinates, used for the long-press hit test and for the slop
     * distance.
     */
    private float mStartPositionX;
    private float mStartPositionY;

    /**
     * Last seen touch position; the difference from it moves the drag image.
     */
    private int mX;
    private int mY;
    /**
     * Distance in pixels a finger must move before a gesture counts as a drag.
     */
    private int mScaledTouchSlop;
    private int mLongPressTimeout;

    /** Paint used to draw the drag image */
    private final Paint mPaint = new Paint();

    /** Region of the drag image */
    private Rect mRegion = new Rect();
    /**
     * The drag region at the last repaint; joining it with mRegion repaints both the old and the
     * new image spots.
     */
    private Rect pRegion = new Rect();

    /**
     * If you are creating <code>ETGallery</code> in java code, use this
     * constructor
     *
     * @param context
     */
    public ETGallery(Context context) {
        super(context);
        init(context);
    }

    /**
     * If you are using <code>ETGallery</code> in xml file, this constructor
     * will be called.
     *
     * @param context
     * @param attrs
     */
    public ETGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflation must come before setOnClickLintener, which looks up the sixteen child views with
     * findViewById.
     */
    private void init(final Context context) {

        mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.etgallery, this);

        clickListener = new OnClickListener() {
            public void onClick(View v) {
                // The clicked view is the item's text view; its touch callback, cast to View,
                // supplies the item id that maps to a slot index.
                String activity = getActivityName(((View)((ETTextView) v).getTouchCallback()).getId());
                parentActivity.getETApplication().clearGlobalValuesOnActivityLaunchFromMenu();
                if (selectionListener != null)
                	selectionListener.selected(activity);
            }
        };
        setOnClickLintener(clickListener);
        // A long press on a menu item starts dragging it
        mGestureDetect = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                // The hit test uses the down position, not the current one, since the finger has
                // barely moved by now.
                selectedMenuItem = getByLocation(mStartPositionX, mStartPositionY );
                if (selectedMenuItem != null) {
                    mMode = Mode.SELECT;
                    int[] anchorpos = new int[2];
                    selectedMenuItem.getLocationOnScreen(anchorpos);
                    int[] containerpos = new int[2];
                    getLocationOnScreen(containerpos);
                    mRegion = new Rect();
                    // Places the drag image at the item's top-left relative to the gallery;
                    // setImage then sets its width and height from the bitmap.
                    mRegion.left = anchorpos[0] - containerpos[0];
                    mRegion.top = anchorpos[1] - containerpos[1];
                    setImage(selectedMenuItem.getBackgroundResourceForIcon());
                    // Indicate to the user that a drag is about to start
                    Vibrator vibrator = 
                        (Vibrator) parentActivity.getSystemService(Context.VIBRATOR_SERVICE);
                    if ( vibrator != null ) {
                        vibrator.vibrate(300);
                    }
                    // Scrolling is turned off so that the following move events drag the item
                    // rather than scroll the container.
                    parentContainer.setNeedScrolling(false);
                }
            }
        });
    }

    /**
     * Also loads the menu order, so this must run before the view handles taps or touches.
     */
    public void setParentActivity(BaseActivity parentActivity) {
    	this.parentActivity = parentActivity;
        refreshMenuItems();
    }
    
    private void refreshMenuItems() {
        // Uses the configured default string when no preference is stored.
        String manuItemsStr = 
            parentActivity
                .getETApplication().getPreferenceValueStr("mainManuItems", EtmpConfig.getInstance().getMainMenuItems());

        // The pipe is escaped because split takes a regex, so "A|B" gives ["A","B"]; trailing
        // empty entries are dropped by split.
        mainMenuItems = manuItemsStr.split("\\|");
        // fall back to the default menu if the stored one has the wrong number of entries
        if (mainMenuItems.length != ITEM_NO_ENTRIES){
            String menus = EtmpConfig.getInstance().getMainMenuItems();
            parentActivity.getETApplication()
                .savePreferenceChangeStr("mainManuItems", menus);
            mainMenuItems = menus.split("\\|");
        }
        
        for (int i = 0; i < menuItems.length; i++) {
            String menuItem = mainMenuItems[i];
            
            
            int resource = getIconForMenuItem(menuItem);
            menuItems[i].setBackgroundResourceForIcon(resource);
            // The Login slot shows the logoff icon while the session is authenticated and the
            // logon icon otherwise.
            if ("Login".equals(menuItem)) {
                boolean isLoginSuccessful = 
                    UserSession.getInstance().isAuthenticated();
                menuItems[i].setBackgroundResourceForIcon(
                                isLoginSuccessful
                                        ? R.drawable.icon_logoff
                                        : R.drawable.icon_logon);
            }
        }
    }

	private SelectionListener selectionListener;
    public void setSelectionListener(SelectionListener selectionListener){
    	this.selectionListener = selectionListener;
    }
    
    private View.OnClickListener clickListener;
    /**
     * Each post-increment stores into slot newLine and then advances it, so newLine - 1 is the
     * slot just filled. The listener is set on each item's text view, not on the item itself.
     */
    private void setOnClickLintener(View.OnClickListener clickListener) {
        int newLine = 0;
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt1);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt2);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt3);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt4);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt5);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt6);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt7);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt8);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt9);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt10);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt11);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt12);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt13);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt14);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt15);
        menuItems[(newLine - 1)].getTextView().setOnClickListener(clickListener);
        menuItems[newLine++] = 
            (ETNavMenuItem) findViewById(R.id.tabBtt16);
        menuItems[(newLine -1)].getTextView().setOnClickListener(clickListener);
    }

    /**
     * Any name not listed, including null, gets the dashboard icon.
     */
    private int getIconForMenuItem(String menuItem) {
        int resource;
        if ("MobileProMain".equals(menuItem)) {
            resource = R.drawable.icon_dashboard;
        } else if ("Login".equals(menuItem)) {
            resource = R.drawable.icon_logon;
        } else if ("Trading".equals(menuItem)) {
            resource = R.drawable.icon_trading;
        } else if ("CompleteView".equals(menuItem)) {
            resource = R.drawable.icon_accounts;
        } else if ("Portfolio".equals(menuItem)) {
            resource = R.drawable.icon_portfolios;
        } else if ("WatchList".equals(menuItem)) {
            resource = R.drawable.icon_watchlists;
        } else if ("Quote".equals(menuItem)) {
            resource = R.drawable.icon_quotes;
        } else if ("NewsList".equals(menuItem)) {
            resource = R.drawable.icon_news;
        } else if ("Orders".equals(menuItem)) {
            resource = R.drawable.icon_orders;
        } else if ("Alerts".equals(menuItem)) {
            resource = R.drawable.icon_alerts;
        } else if ("Preferences".equals(menuItem)) {
            resource = R.drawable.icon_settings;
        } else if ("Help".equals(menuItem)) {
            resource = R.drawable.icon_help;
        } else if ("Transfer".equals(menuItem)) {
            resource = R.drawable.icon_quicktransfer;
        } else if ("MarketsOverview".equals(menuItem)) {
            resource = R.drawable.icon_markets;
        } else if ("Transactions".equals(menuItem)) {
        	resource = R.drawable.icon_transactions;
        } else if ("CnbcHome".equals(menuItem)) {
            resource = R.drawable.icon_cnbc;
        } else {
            resource = R.drawable.icon_dashboard;
        }
        return resource;
    }

    /**
     * Converts each item's screen position to gallery coordinates and returns the first item that
     * strictly contains the point after shrinking it by 7 px on the left and right and 5 px on the
     * top and bottom. For example, an item at x=100 with width 80 matches only when 107 < topX <
     * 173; points in these margins hit nothing.
     */
    public ETNavMenuItem getByLocation(float topX, float topY) {
        int[] targetloc = new int[2];
        this.getLocationOnScreen(targetloc);
        int[] pos = new int[2];
        for (ETNavMenuItem item : menuItems) {
            item.getLocationOnScreen(pos);
            int x = pos[0] - targetloc[0];
            int y = pos[1] - targetloc[1];
            if (x + 7 < topX && x + item.getWidth() - 7 > topX &&
                y + 5 < topY && y + item.getHeight() - 5 > topY) {
                return item;
            }
        }
        return null; 
    }
    
    /**
     * @return the image
     */
    public final Bitmap getImage() {
        return mImage;
    }

    /**
     * Sets the drag image and resizes the drag region to match it.
     *
     * @param image
     *            the image to set
     */
    public final void setImage(Bitmap image) {
        mImage = image;
        setSize(mImage.getWidth(), mImage.getHeight());
    }

    /** Image drawn while a menu item is dragged. */
    private Bitmap mImage;


    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Children are drawn first, so the drag image appears on top of them.
        super.dispatchDraw(canvas);

        // Draw the image
        if (mMode == Mode.DRAG && mImage != null) {
            canvas.drawBitmap(mImage, mRegion.left, mRegion.top, mPaint);
        }
    }

    /**
     * Set size of the drag region
     *
     * @param w
     *            Width
     * @param h
     *            Height
     */
    public final void setSize(int w, int h) {
        // For example, with left 20 and top 40, a 64×64 image gives the region (20, 40, 84, 104).
        mRegion.set(mRegion.left, mRegion.top, mRegion.left + w, mRegion.top + h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector first, so it sees the down event it needs to
        // detect a long press.
        mGestureDetect.onTouchEvent(event);

        final int action = event.getAction();


        int[] containerpos = new int[2];
        this.getLocationOnScreen(containerpos );

        // Raw screen coordinates minus the gallery's screen position give gallery-relative
        // coordinates, the same system getByLocation uses.
        float x = event.getRawX() - containerpos[0];
        float y = event.getRawY() - containerpos[1];
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Initialise drag mode to undefined
            mMode = Mode.UNDEFINED;

            mStartPositionX = x;
            mStartPositionY = y;
            mX = (int) x;
            mY = (int) y;

            break;

        case MotionEvent.ACTION_MOVE:
            // Shifts the image by the step since the last event. For example, going from (50,50)
            // to (58,47) moves it 8 right and 3 up.
            mRegion.left += ((int) x - mX);
            mRegion.top += ((int) y - mY);


            float deltaX = mStartPositionX - x;
            float deltaY = mStartPositionY - y;
            float moveDistance = (float)Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            // Only a down event or the drag-ending branch resets the mode, so once DRAG is reached
            // it lasts for the rest of the gesture.
            if (moveDistance >= mScaledTouchSlop){
                mMode = Mode.DRAG;
            }

            mX = (int) x;
            mY = (int) y;

            // mImage is set only by the long press, so a plain swipe reaches DRAG but draws and
            // highlights nothing.
            if (mMode == Mode.DRAG && mImage != null) {
                if (targetMenuItem != null) {
                    targetMenuItem.highlighting(false);
                }
                if (selectedMenuItem != null) {
                    selectedMenuItem.highlighting(false);
                }
                targetMenuItem = getByLocation(mX , mY);
                if (targetMenuItem != null) {
                    targetMenuItem.highlighting(true);
                    // When the target has changed, the repaint covers both items and both image
                    // positions, so the old highlight and the old image are cleared in one pass.
                    if (previousMenuItem != null && previousMenuItem != targetMenuItem) {
                        invalidate(
                            Math.min(Math.min(targetMenuItem.getLeft(), previousMenuItem.getLeft()),
                                    Math.min(mRegion.left, pRegion.left)),
                            Math.min(Math.min(targetMenuItem.getTop(), previousMenuItem.getTop()),
                                    Math.min(mRegion.top, pRegion.top)),
                            Math.max(Math.max(targetMenuItem.getRight(), previousMenuItem.getRight()),
                                    Math.max(mRegion.left + mImage.getWidth(), pRegion.left + mImage.getWidth())),
                            Math.max(Math.max(targetMenuItem.getBottom(), previousMenuItem.getBottom()),
                                    Math.max(mRegion.top + mImage.getHeight(), pRegion.top + mImage.getHeight())));
                    } else {
                        // Invalidate just the region around the image so
                        // that only it is redrawn.
                        invalidate(
                            mRegion.left < pRegion.left ? mRegion.left : pRegion.left,
                            mRegion.top < pRegion.top ? mRegion.top : pRegion.top,
                            mRegion.left < pRegion.left ? pRegion.left + mImage.getWidth() :
                                mRegion.left + mImage.getWidth(),
                            mRegion.top < pRegion.top ? pRegion.top + mImage.getHeight()  :
                                mRegion.top + mImage.getHeight());
                     }
                     // pRegion and previousMenuItem record this repaint for the next move;
                     // previousMenuItem changes only while an item is under the finger.
                     pRegion = new Rect(mRegion);
                     previousMenuItem = targetMenuItem;
                } else {
                    // With no item under the finger, the previous item's bounds are still
                    // repainted along with both image positions, so its highlight disappears.
                    if(previousMenuItem != null && previousMenuItem != targetMenuItem ) {
                        invalidate(
                            Math.min(previousMenuItem.getLeft(), Math.min(mRegion.left, pRegion.left)),
                            Math.min(previousMenuItem.getTop(), Math.min(mRegion.top, pRegion.top)),
                            Math.max(previousMenuItem.getRight(), Math.max(mRegion.left + mImage.getWidth(), pRegion.left + mImage.getWidth())),
                            Math.max(previousMenuItem.getBottom(), Math.max(mRegion.top + mImage.getHeight(), pRegion.top + mImage.getHeight())));
                    } else {
                        // Invalidate just the region around the image so
                        // that only it is redrawn.
                        invalidate(
                            mRegion.left < pRegion.left ? mRegion.left : pRegion.left,
                            mRegion.top < pRegion.top ? mRegion.top : pRegion.top,
                            mRegion.left < pRegion.left ? pRegion.left + mImage.getWidth() :
                                mRegion.left + mImage.getWidth(),
                            mRegion.top < pRegion.top ? pRegion.top + mImage.getHeight()  :
    							mRegion.top + mImage.getHeight());
                    }
                    pRegion = new Rect(mRegion);
                }
            }
            break;

        // Every action other than down or move ends the gesture here, including up and cancel.
        default:
            if (selectedMenuItem != null)
                selectedMenuItem.highlighting(false);
            if (targetMenuItem != null)
                targetMenuItem.highlighting(false);
            if (mMode == Mode.DRAG && mImage != null) {
                mImage = null;
                mMode = Mode.UNDEFINED;

                // The drop uses the last move position; dropping on the dragged item itself, or
                // outside every item, only repaints.
                targetMenuItem = getByLocation(mX , mY);
                if (selectedMenuItem != null && targetMenuItem != null 
                    && targetMenuItem != selectedMenuItem) {
                    reorderMenuItems(selectedMenuItem, targetMenuItem);
                } else {
                    invalidate();
                }
            }
            // Cleanup runs for every ending action, whether or not a drag took place.
            mImage = null;
            selectedMenuItem = null;
            parentContainer.setNeedScrolling(true);
            break;
        }

        // Always false, so the children keep receiving events and taps still reach their click
        // listeners.
        return false;
    }

    public void setParentContainer(ETScrollView parentContainer) {
        this.parentContainer = parentContainer;
    }
    
    /**
     * Moves the selected entry to the target slot and shifts the entries between them, rather than
     * swapping. For example, ["A","B","C","D"] with sel 0 and tar 2 becomes ["B","C","A","D"], and
     * with sel 3 and tar 1 it becomes ["A","D","B","C"].
     */
    private void reorderMenuItems(ETNavMenuItem selectedItem, ETNavMenuItem targetItem) {
        int selIdx = getMenuIndexById(selectedItem.getId());
        int tarIdx = getMenuIndexById(targetItem.getId());
        if (selIdx != tarIdx) {
            String temp = mainMenuItems[selIdx];
            if (selIdx < tarIdx) {
                for (int i = selIdx; i < tarIdx; i++) {
                    mainMenuItems[i] = mainMenuItems[i + 1];
                }
                mainMenuItems[tarIdx] = temp;
            } else {
                for (int i = selIdx; i > tarIdx; i--) {
                    mainMenuItems[i] = mainMenuItems[i - 1];
                }
                mainMenuItems[tarIdx] = temp;
            }
            // Joins the names with '|', the format refreshMenuItems splits on.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mainMenuItems.length - 1; i++) {
                 sb.append(mainMenuItems[i] + "|");
            }
            sb.append(mainMenuItems[mainMenuItems.length - 1]);
            parentActivity.getETApplication()
                .savePreferenceChangeStr("mainManuItems", sb.toString());
            // The views stay in place; refreshing reassigns each slot's icon from the new order.
            refreshMenuItems();
            invalidate();
        }
    }
    
    /**
     * Call after the login state changes; mainMenuItems must already be loaded by
     * setParentActivity.
     */
    public void updateLoginStatus() {
        boolean isLoginSuccessful =
            UserSession.getInstance().isAuthenticated();

        for (int i = 0; i < mainMenuItems.length; i++) {
		    if ("Login".equals(mainMenuItems[i]))
		    {
		    	ETNavMenuItem loginTab = menuItems[i];
		    	loginTab.setBackgroundResourceForIcon(isLoginSuccessful ? R.drawable.icon_logoff : R.drawable.icon_logon);
		    }
		}
	}    
    
    /**
     * Maps a tabBtt id to its slot, from tabBtt1 → 0 up to tabBtt16 → 15; an id not listed yields
     * 0.
     */
    private int getMenuIndexById(int menuItemId) {
        int index = 0;
        switch (menuItemId) {
            case R.id.tabBtt1:
                index = 0;
                break;
            case R.id.tabBtt2:
                index = 1;
                break;
            case R.id.tabBtt3:
                index = 2;
                break;
            case R.id.tabBtt4:
                index = 3;
                break;
            case R.id.tabBtt5:
                index = 4;
                break;
            case R.id.tabBtt6:
                index = 5;
                break;
            case R.id.tabBtt7:
                index = 6;
                break;
            case R.id.tabBtt8:
                index = 7;
                break;
            case R.id.tabBtt9:
                index = 8;
                break;
            case R.id.tabBtt10:
                index = 9;
                break;
            case R.id.tabBtt11:
                index = 10;
                break;
            case R.id.tabBtt12:
                index = 11;
                break;
            case R.id.tabBtt13:
                index = 12;
                break;
            case R.id.tabBtt14:
                index = 13;
                break;
            case R.id.tabBtt15:
                index = 14;
                break;
            case R.id.tabBtt16:
                index = 15;
                break;
        }
        return index;
    }

    private String getActivityName(int menuItemId) {
        int index = getMenuIndexById(menuItemId);
        String activityName = mainMenuItems[index];
        // The listener receives the action the slot currently performs: "Logout" when
        // authenticated, "Login" otherwise.
        if ("Login".equals(activityName)) {
            boolean isLoginSuccessful =
                    UserSession.getInstance().isAuthenticated();
            if (isLoginSuccessful) {
                activityName = "Logout";
            } else {
                activityName = "Login";
            }
        }

        return activityName;
    }

	@Override
	public void unbind() {
		// Drops the activity reference and unbinds every item; menuItems is fully populated by the
		// constructor.
		parentActivity = null;
		for(ETNavMenuItem item : menuItems){
			item.unbind();
		}
	}
}
