/*
 * An Android screen that lists a brokerage account's orders, filtered by account, order status and
 * a date range. onCreate builds the filter controls, defaults the range to the last two months and
 * picks the first account, then either searches at once or restores earlier filters from the
 * intent. search() clears the shared orderList and submits a Task that calls ServiceManager; its
 * UIUpdate refills the list that backs the adapter. Tapping an order fetches its detail and opens
 * OrderDetail, passing the current filters under the same extra keys that prePopulateView reads
 * back.
 */
package com.selmetor.mobilepro.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetor.mobilepro.adapter.SingleOrderListAdapter;
import com.selmetor.mobilepro.common.AccountUtil;
import com.selmetor.mobilepro.common.Constants.OrderStatus;
import com.selmetor.mobilepro.common.DateHelper;
import com.selmetor.mobilepro.common.StringUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.core.UserSession;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETCustomSpinner;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.accountsview.AccountList;
import com.taldemex.vieworders.Order;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/***************************************************************
 * Screen to display Orders
 **************************************************************/

public class Orders extends BaseActivity {

	/**
	 * These extra keys are written by gotoOrderDetailPage and read by prePopulateView. ACCOUNT_ID
	 * holds the account number with hyphens removed, ACCOUNT_NAME the spinner's display text, the
	 * dates are Date objects and FILTERED_STATUS is the status's toString.
	 */
	public static final String ACCOUNT_ID = "accountId";
	public static final String ACCOUNT_NAME = "accountName";
	public static final String START_DT = "start_date";
	public static final String END_DT = "end_date";
	public static final String FILTERED_STATUS = "status";

	/**
	 * The adapter is built over this list, so the code only changes it in place with clear and
	 * addAll and never replaces it. Replacing it would leave the adapter showing stale rows.
	 */
	private List<Order> orderList = new ArrayList<Order>();
	private SingleOrderListAdapter orderListAdapter = new SingleOrderListAdapter(
			this, orderList);
	private ListView orderListView;
	private ETCustomSpinner<String> spAccountList;
	private ETCustomSpinner<OrderStatus> spOrderStatus;
	private TextView dateStart;
	private TextView dateEnd;
	/**
	 * Stays null until a default or picked account is found, and search() refuses to run while it
	 * is null.
	 */
	private AccountList account;
	/**
	 * The current filter range, used by search, both date dialogs and the detail intent.
	 */
	private Date startDate;
	private Date endDate;
	private ETTitlebar titleBar;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setupLayout(R.layout.orders);
		this.etworkspace.disableTopLevelScrolling(true);

		// Title
		titleBar = (ETTitlebar) findViewById(R.id.ordersTitleBar);
		// The title bar's refresh button reruns the search with the current filters.
		titleBar.setRefreshListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();

			}
		});

		// configure start date
		dateStart = (TextView) findViewById(R.id.dateStart);
		dateStart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_START_DIALOG_ID);
			}
		});

		// configure end date
		dateEnd = (TextView) findViewById(R.id.dateEnd);
		dateEnd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(DATE_END_DIALOG_ID);
			}
		});

		// get current date time with Calendar()
		final Calendar calendar = Calendar.getInstance();
		// The default range ends now and starts two months earlier, so an end on the 15th of a
		// month gives a start on the 15th two months before.
		endDate = calendar.getTime();
		dateEnd.setText(DateHelper.toSimpleDateFormat(endDate));

		// set start date month back 2 months
		calendar.add(Calendar.MONTH, -2);
		startDate = calendar.getTime();
		dateStart.setText(DateHelper.toSimpleDateFormat(startDate));

		// get account
		ArrayList<String> accountList = AccountUtil
				.getAccountDisplayNames(UserSession.getInstance()
						.getBrokageAccountList());
		spAccountList = (ETCustomSpinner<String>) findViewById(R.id.spAccountList);
		// The 10 passed here matches the request code that onActivityResult treats as an account
		// selection.
		spAccountList.setValues(this, 10, accountList,
				"Select Account", "Select Account", null);

		// set default account
		if (accountList.size() != 0) {
			spAccountList.setValue(accountList.get(0));
			this.account = AccountUtil.getAccountByDisplayName(UserSession
					.getInstance().getCompleteViewList().getAccountSummary()
					.getAccountList(), accountList.get(0));
		}

		// get order status
		ArrayList<OrderStatus> orderStatus = new ArrayList<OrderStatus>();
		orderStatus.add(OrderStatus.OPEN);
		orderStatus.add(OrderStatus.EXECUTED);
		orderStatus.add(OrderStatus.CANCELLED);
		spOrderStatus = (ETCustomSpinner<OrderStatus>) findViewById(R.id.spOrderStatus);
		// The status filter defaults to OPEN, and 17 is the request code that onActivityResult
		// treats as a status selection.
		spOrderStatus.setValues(this, 17, orderStatus,
				"Select Order Status", "Select Order Status", orderStatus
						.get(0));

		// click to search
		View search = findViewById(R.id.btnSearch);
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search();
			}
		});

		// list the result and handle item click event
		this.orderListView = (ListView) findViewById(R.id.orderList);
		orderListView.setAdapter(orderListAdapter);
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				// The position indexes orderList directly because it is the adapter's own list.
				Order order = orderList.get(position);
				getOrderDetailForSelectedOrder(order);
			}
		});

		orderListView.setSelector(R.drawable.empty_selector);

		Intent i = getIntent();
		// With no extras or no "openOrderCancelled" flag, a normal search runs. A TRUE flag
		// restores the earlier filters and then searches. A flag that is present but not TRUE runs
		// no search, so the list stays empty until the user searches.
		if ((i == null) || (i.getExtras() == null)
				|| (i.getExtras().get("openOrderCancelled") == null)) {
			search();
		} else {
			Boolean b = (Boolean) i.getExtras().get("openOrderCancelled");
			if ((b != null) && b.equals(Boolean.TRUE)) {
				// After open order is cancelled, we want to prepopulate the
				// orders view
				prePopulateView();
			}
		}
	}

	@Override
	protected void updateStreamingRelatedStatus() {
		titleBar.updateRefreshStatusForStreamingChanges(isStreaming());
	}

	/**
	 * Queries the service again for just this order by its id, using the current dates and the
	 * order's own status. If exactly one order comes back it opens that one; otherwise it opens
	 * the row from the list.
	 */
	private void getOrderDetailForSelectedOrder(final Order previewOrder) {
		// get detail of selected order
		UIUpdate updateUI = new UIUpdate() {
			@Override
			public void updateResultsInUi(Object result,
					List<com.taldemex.result.Error> errorList) {
				com.taldemex.vieworders.Orders orders = (com.taldemex.vieworders.Orders) result;
				if (orders.getOrder().size() == 1) {
					gotoOrderDetailPage(orders.getOrder().get(0));
				} else {
					gotoOrderDetailPage(previewOrder);
				}
			}

			@Override
			public String getRefId() {
				return "getOrderDetailInView";
			}
		};

		// create callback for error handling
		BaseAsyncCallback callback = new BaseAsyncCallback(
				updateUI) {
			@Override
			public void onFailure(List errorList) {
				// When we get an error obtaining the order detail,
				// fall back to the order detail screen with the listed order
				errorList.clear();
				super.onFailure(errorList);
				gotoOrderDetailPage(previewOrder);
			}
		};

		Task submitLogin = new Task() {
			@Override
			public void performTask() {
				// Hyphens are stripped from the account number before the service call, giving the
				// same form as the ACCOUNT_ID extra.
				String accountId = account.getAccountNo().replaceAll("-", "");
				ServiceManager.getInstance().getViewOrderList(callback, accountId,
						previewOrder.getOrderId().toString(), startDate,
						endDate, previewOrder.getStatus(), "1");
			}
		};

		submitTask(submitLogin, true);
	}

	/**
	 * Start Order Detail screen
	 * 
	 * @param order
	 */
	private void gotoOrderDetailPage(Order order) {
		Intent i = new Intent();
		// The order itself travels under "orderInView". The remaining extras keep the filter state
		// so this screen can be restored later.
		i.putExtra("orderInView", order);
		i.putExtra(ACCOUNT_ID, account.getAccountNo().replaceAll("-", ""));
		i.putExtra(ACCOUNT_NAME, spAccountList.getText());
		i.putExtra(START_DT, startDate);
		i.putExtra(END_DT, endDate);
		// Stored as text; prePopulateView turns it back into a status with OrderStatus.fromName.
		i.putExtra(FILTERED_STATUS, spOrderStatus.getETSelectedValue()
				.toString());
		i.setClass(this, OrderDetail.class);

		MobileProCentral.getInstance().nextActivityNoFlag(this, "OrderDetail", i);
	}

	/**
	 * Refresh order list to ensure accurate data
	 */
	@Override
	public void refresh() {
		search();
	}
	/**
	 * When back from the opened order amend/cancellation page, 
	 * we want the view to be in the same state as its at the beginning
	 */
	private void prePopulateView() {
		// Load parameters from intent inputs
		Intent intent = getIntent();
		// This runs only when the flag is TRUE and expects all four filter extras to be in the
		// intent.
		String accountName = (String) intent.getExtras().getSerializable(ACCOUNT_NAME);
		String selectedStatus = (String) intent.getExtras().getSerializable(FILTERED_STATUS);
		startDate = (Date) intent.getExtras().getSerializable(START_DT);
		endDate = (Date) intent.getExtras().getSerializable(END_DT);
		
		// populate controls
		dateStart.setText(DateHelper.toSimpleDateFormat(startDate));
		dateEnd.setText(DateHelper.toSimpleDateFormat(endDate));
		spAccountList.setValue(accountName);
		// set account based on given display name
		account = AccountUtil.getAccountByDisplayName(
				UserSession.getInstance().getCompleteViewList()
						.getAccountSummary().getAccountList(), accountName);
		spOrderStatus.setValue(OrderStatus.fromName(selectedStatus));

		search();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Detaches the click listeners that hold references to this activity. The null checks
		// cover views that were never assigned.
		if (dateStart != null) {
			dateStart.setOnClickListener(null);
		}

		if (dateEnd != null) {
			dateEnd.setOnClickListener(null);
		}

		View search = findViewById(R.id.btnSearch);
		if (search != null) {
			search.setOnClickListener(null);
		}

		if (orderListView != null) {
			orderListView.setOnItemClickListener(null);
		}
	}

	/**
	 * These ids are passed to showDialog and handled by onCreateDialog and onPrepareDialog.
	 */
	private static final int DATE_START_DIALOG_ID = 100;
	private static final int DATE_END_DIALOG_ID = 101;

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		// Android creates a managed dialog once per id but calls this before every show. Without
		// this step the picker would keep showing the date from its first creation instead of the
		// current start or end date.
		final Calendar calendar = Calendar.getInstance();

		switch (id) {

		case DATE_START_DIALOG_ID:
			calendar.setTime(startDate);
			((DatePickerDialog) dialog).updateDate(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH));
			break;

		case DATE_END_DIALOG_ID:
			calendar.setTime(endDate);
			((DatePickerDialog) dialog).updateDate(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH));
			break;
		}

		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// The date listeners below capture this calendar and reuse it on every date pick.
		final Calendar calendar = Calendar.getInstance();
		Dialog dialog = null;

		switch (id) {

		case DATE_START_DIALOG_ID:
			calendar.setTime(startDate);
			dialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							Date temp = calendar.getTime();
							// The picked start date is accepted only if it lies less than two
							// years before endDate. With the end at today, a start 23 months back
							// passes, while 25 months back fails because start plus two years
							// falls before the end.
							calendar.add(Calendar.YEAR, 2);
							// check the date range, must <= 2 year
							if (calendar.getTime().after(endDate)) {
								startDate = temp;
								dateStart.setText(DateHelper
										.toSimpleDateFormat(startDate));
							} else {
								// On rejection the calendar is reset to the kept start date and
								// startDate is left unchanged.
								calendar.setTime(startDate);
								Toast.makeText(Orders.this,
										R.string.dateRange2Years,
										Toast.LENGTH_LONG).show();
							}
						}
					}, calendar.get(Calendar.YEAR), calendar
							.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH));
			break;

		case DATE_END_DIALOG_ID:
			calendar.setTime(endDate);
			dialog = new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							Date temp = calendar.getTime();
							// Mirrors the start check: the picked end date is accepted only if end
							// minus two years falls before startDate.
							calendar.add(Calendar.YEAR, -2);
							// check the date range, must <= 2 year
							if (calendar.getTime().before(startDate)) {
								endDate = temp;
								dateEnd.setText(DateHelper
										.toSimpleDateFormat(endDate));
							} else {
								calendar.setTime(endDate);
								Toast.makeText(Orders.this,
										R.string.dateRange2Years,
										Toast.LENGTH_LONG).show();
							}
						}
					}, calendar.get(Calendar.YEAR), calendar
							.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH));
			break;

		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed picker results are ignored.
		if (resultCode != Activity.RESULT_OK)
			return;

		// The "Selection" extra carries the account's display name, and an empty name is ignored.
		// The account is looked up in the brokerage account list.
		if (requestCode == 10) {
			String symbol = (String) data
					.getSerializableExtra("Selection");
			if (StringUtil.isEmpty(symbol))
				return;

			AccountList temp = AccountUtil.getAccountByDisplayName(
					UserSession.getInstance().getBrokageAccountList(), symbol);
			// The comparison is by reference. Only a different account clears the list, and no new
			// search runs until the user asks for one.
			if (account != temp) {
				account = temp;
				spAccountList.setValue(symbol);

				clearOrderListView();
			}
		} else if (requestCode == 17) {
			OrderStatus symbol = (OrderStatus) data
					.getSerializableExtra("Selection");
			if (symbol != null) {
				spOrderStatus.setValue(symbol);
			}
		}
	}

	private void clearOrderListView() {
		orderList.clear();
		// Adding an empty list adds nothing, so the list ends empty before the adapter is
		// notified.
		orderList.addAll(new ArrayList<Order>(1));
		orderListAdapter.notifyDataSetChanged();
	}

	/**
	 * Get orders when clients tries to 'search' orders with given criteria
	 * selected
	 */
	private void search() {
		// Without an account there is nothing to query, so the method warns and returns before
		// clearing the list.
		if (this.account == null) {
			Toast.makeText(this, R.string.selectAccount,
					Toast.LENGTH_LONG).show();
			return;
		}

		clearOrderListView();

		UIUpdate updateUI = new UIUpdate() {
			@Override
			public void updateResultsInUi(Object result,
					List<com.taldemex.result.Error> errorList) {
				com.taldemex.vieworders.Orders orders = (com.taldemex.vieworders.Orders) result;
				orderList.clear();
				orderList.addAll(orders.getOrder());
				// size the list to the screen height minus a fixed offset
				ViewGroup.LayoutParams params = orderListView
						.getLayoutParams();
				// The height is the screen height in pixels minus 290, so a screen 1920 pixels
				// high gives a list height of 1630.
				params.height = getResources().getDisplayMetrics().heightPixels - 290;
				orderListView.setLayoutParams(params);
				orderListView.requestLayout();
				orderListAdapter.notifyDataSetChanged();
			}

			@Override
			public String getRefId() {
				return "getOrders";
			}
		};

		BaseAsyncCallback callback = new BaseAsyncCallback(updateUI);

		Task submitLogin = new Task() {
			@Override
			public void performTask() {

				String accountId = account.getAccountNo().replaceAll("-", "");
				// The status filter is sent as the toString of the selected OrderStatus.
				ServiceManager.getInstance().getViewOrderList(callback, accountId, startDate, endDate,
						spOrderStatus.getETSelectedValue().toString());
			}
		};

		submitTask(submitLogin, true);
	}
}
