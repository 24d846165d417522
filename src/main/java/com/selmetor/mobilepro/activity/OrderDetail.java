/*
 * Shows one order's details for an account, picking a one-leg or two-leg layout from the order's
 * leg count and filling status, id, date, per-leg action, quantity, term, price rows and, for
 * executed orders, execution price and fees. onCreate reads the order and the Orders filter
 * (account, dates, status) from the intent, then initUI builds the screen; refresh fetches the
 * same order again and rebuilds it. On the one-leg layout, displayButtons offers New, Change or
 * Cancel buttons. Cancel confirms in a dialog, submits the cancel, and records the order id in a
 * static per-account set that later hides Change and Cancel; on success it returns to Orders with
 * the same filter. Option legs are recognised throughout by a symbol longer than 20 characters.
 */
package com.selmetor.mobilepro.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.mobilepro.adapter.OrderDetailEventAdapter;
import com.selmetor.mobilepro.common.Constants;
import com.selmetor.mobilepro.common.ETLog;
import com.selmetor.mobilepro.common.OrderUtil;
import com.selmetor.mobilepro.common.SymbolUtil;
import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.core.MobileProCentral;
import com.selmetor.mobilepro.core.Task;
import com.selmetor.mobilepro.service.ServiceManager;
import com.selmetor.mobilepro.widget.ETTitlebar;
import com.taldemex.vieworders.Leg;
import com.taldemex.vieworders.Order;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Activity for a single order; its state lives in the fields below and the views are refilled from
 * orderInView on each initUI call.
 */
public class OrderDetail extends BaseActivity {

  /**
   * The order on screen, set from the intent in onCreate and replaced by refresh only when the
   * server returns exactly one matching order.
   */
  private Order orderInView;
  /**
   * Account and Orders filter values received from the caller; they are passed back unchanged
   * whenever this screen returns to Orders, so that list reopens with the same filter.
   */
  private String accountId;
  private String accountName;
  private Date startDate;
  private Date endDate;
  private String selectedStatus;
  /**
   * True when opened from the preview panel; the back button then restarts Orders with clear-top
   * instead of just finishing.
   */
  private boolean fromPreviewPanel;

  /**
   * Dialog ids handled in onCreateDialog: this one asks for cancel confirmation, the next one
   * reports that the cancel request succeeded.
   */
  private static final int ORDER_DETAIL_CANCELLED = 6732803;
  private static final int CONFERMED_ORDER_DETAIL_CANCELLED = 6732800;

  /**
   * Account id to the ids of orders cancelled from this screen. Being static, it outlives each
   * activity instance for the life of the process and is created lazily on the first confirmed
   * cancel; displayButtons hides Change and Cancel for any id in it.
   */
  private static Map<String, HashSet<BigInteger>> mapCancelledOrders;

  /**
   * For Order Details to cancel the Open Order
   * If success then redirect to ViewOrder screen with cancellation of Open Orders
   */
  protected static final String OPEN_ORDER_CANCELLED = "openOrderCancelled";

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setupLayout(R.layout.order_detail);

    ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.orderDetailTitleBar);
    // The listener reads fromPreviewPanel and the filter fields at click time, so assigning them
    // later in onCreate is enough.
    titleBar.setBackButtonListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (fromPreviewPanel) {
          Intent i = new Intent();
          i.putExtra("accountId", accountId);
          i.putExtra("accountName", accountName);
          i.putExtra("start_date", startDate);
          i.putExtra("end_date", endDate);
          i.putExtra("status", selectedStatus);
          i.setClass(OrderDetail.this, Orders.class);
          MobileProCentral.getInstance().nextActivityClearTop(OrderDetail.this, "Orders", i);
        } else {
          finish();
        }
      }
    });

    Intent intent = getIntent();
    // The launching intent must carry extras with an order, since initUI dereferences orderInView
    // straight away; the other extras may be absent and then stay null or false.
    orderInView = (Order) intent.getExtras().getSerializable("orderInView");
    fromPreviewPanel = intent.getExtras().getBoolean("fromPreviewPanel", false);
    accountId = (String) intent.getExtras().getSerializable("accountId");
    accountName = (String) intent.getExtras().getSerializable("accountName");
    selectedStatus = (String) intent.getExtras().getSerializable("status");
    startDate = (Date) intent.getExtras().getSerializable("start_date");
    endDate = (Date) intent.getExtras().getSerializable("end_date");
    initUI();

  }

  /**
   * Setup data for either one leg or two leg UI view
   */
  private void initUI() {

    View oneLegContainer = findViewById(R.id.oneLegContainer);
    View twoLegContainer = findViewById(R.id.twoLegContainer);

    // Exactly one leg selects the one-leg layout; any other count goes to the two-leg layout,
    // which reads legs 0 and 1 and so needs at least two.
    if (orderInView.getLeg().size() == 1) {
      oneLegContainer.setVisibility(View.VISIBLE);
      twoLegContainer.setVisibility(View.GONE);
      initOneLegUI(orderInView, accountId);
    } else {
      oneLegContainer.setVisibility(View.GONE);
      twoLegContainer.setVisibility(View.VISIBLE);
      initTwoLegUI(orderInView, accountId);
    }
  }

  @Override
  public void refresh() {

    // Applies a fresh query result: only when the list holds exactly one order does it replace
    // orderInView and rebuild the screen; zero or several results leave the view as it was.
    UIUpdate updateUI = new UIUpdate() {

      @Override
      public String getRefId() {
        return "getOrderDetailInView";
      }

      @Override
      public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warningList) {
        com.taldemex.vieworders.Orders orderList = (com.taldemex.vieworders.Orders) result;
        if (orderList.getOrder().size() == 1) {
          orderInView = (Order) orderList.getOrder().get(0);
          initUI();
        }
      }
    };

    BaseAsyncCallback callback = new BaseAsyncCallback(updateUI) {
      @Override
      public void onFailure(List errorList) {
        // Empties the error list before the base handling runs, so that handling receives no
        // errors for this refresh.
        errorList.clear();
        super.onFailure(errorList);
      }
    };

    Task submitLogin = new Task() {
      @Override
      public void performTask() {
        // Queries by this order's id with the stored date range and the order's current status,
        // asking for the same order with current values.
        ServiceManager.getInstance().getViewOrderList(callback, accountId, orderInView.getOrderId().toString(), startDate, endDate, orderInView.getStatus(), "1");
      }
    };
    submitTask(submitLogin, true);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // unbind is called only when the title bar view is still found.
    ETTitlebar titleBar = (ETTitlebar) findViewById(R.id.orderDetailTitleBar);
    if (titleBar != null) {
      titleBar.unbind();
    }
  }

  /**
   * UI initialization for Two leg order
   *
   * @param orderInView Order details
   * @param accountId   account id
   */
  private void initTwoLegUI(Order orderInView, String accountId) {

    //TODO: Please convert below code if Orderstatus object is available instead of string.
    TextView orderStatusView = (TextView) findViewById(R.id.orderStatus2);
    orderStatusView.setText(orderInView.getStatus());

    TextView orderIdView = (TextView) findViewById(R.id.orderId2);
    orderIdView.setText(orderInView.getOrderId().toString());

    TextView orderDateView = (TextView) findViewById(R.id.orderDate2);
    String orderDateStr = orderInView.getOrderDate();
    // Keeps at most the first 10 characters of the order date: a 19-character value shows its
    // first 10, an 8-character value is shown whole.
    orderDateView.setText(orderDateStr.length() > 10 ? orderDateStr.substring(0, 10) : orderDateStr);

    // Only legs 0 and 1 get header and detail sections in this layout.
    Leg leg1 = (Leg) orderInView.getLeg().get(0);
    Leg leg2 = (Leg) orderInView.getLeg().get(1);

    TextView leg1HeaderView = (TextView) findViewById(R.id.leg1_header);
    leg1HeaderView.setText(getHeader(leg1));

    TextView leg2HeaderView = (TextView) findViewById(R.id.leg2_header);
    leg2HeaderView.setText(getHeader(leg2));

    ListView eventListView = (ListView) findViewById(R.id.orderDetailTwoLegEvents);
    // The event list's height is set to the value the adapter computes rather than its own
    // measure, then re-laid out so the new height takes effect.
    OrderDetailEventAdapter eventAdapter = new OrderDetailEventAdapter(this, orderInView);
    eventListView.setAdapter(eventAdapter);
    ViewGroup.LayoutParams layoutInfo = eventListView.getLayoutParams();
    layoutInfo.height = eventAdapter.getListViewHeight();
    eventListView.setLayoutParams(layoutInfo);
    eventListView.requestLayout();

    TextView leg1TitleView = (TextView) findViewById(R.id.leg1_title);
    leg1TitleView.setText(getHeader(leg1));

    TextView orderType1View = (TextView) findViewById(R.id.orderType1);
    orderType1View.setText(leg1.getAction());

    TextView quantityView = (TextView) findViewById(R.id.quantity1);
    // A zero all-or-none flag shows the plain quantity; any other value appends " (AON)", so
    // quantity "100" with flag 1 reads "100 (AON)".
    if (leg1.getAllOrNone().intValue() == 0) {
      quantityView.setText(leg1.getQuantity());
    } else {
      quantityView.setText(leg1.getQuantity() + " (AON)");
    }

    TextView term1View = (TextView) findViewById(R.id.term1);
    // Term, price type and price rows come from order-level fields, so both leg sections show the
    // same values.
    term1View.setText(Constants.OrderTerm.getDisplayValue(orderInView.getTerm()));

    // A null price type is looked up as an empty string and others are trimmed first; the
    // resulting type is reused for both legs and for the price rows.
    Constants.PriceType priceType = Constants.PriceType.fromValueFromServer(orderInView.getPriceType() == null ? "" : orderInView.getPriceType().trim());

    TextView priceType1View = (TextView) findViewById(R.id.priceType1);
    // OTHER shows the server's own description text instead of the type's toString.
    priceType1View.setText(priceType == Constants.PriceType.OTHER ? orderInView.getPriceTypeDesc() : priceType.toString());

    View priceRowOne = findViewById(R.id.priceRow11);
    TextView priceRowName1 = (TextView) findViewById(R.id.priceRowName11);
    TextView priceRowValue1 = (TextView) findViewById(R.id.priceRowValue11);
    View priceRowTwo = findViewById(R.id.priceRow21);
    TextView priceRowName2 = (TextView) findViewById(R.id.priceRowName21);
    TextView priceRowValue2 = (TextView) findViewById(R.id.priceRowValue21);

    // Fills leg 1's price rows from the shared order-level price fields.
    updatePriceField(orderInView, priceType, priceRowOne, priceRowName1, priceRowValue1, priceRowTwo, priceRowName2, priceRowValue2);
    // Execution price and fee rows are only made visible for executed orders; for other statuses
    // they keep whatever visibility the layout gives them.
    if (orderInView.getStatus().equals(Constants.OrderStatus.EXECUTED.toString())) {
      findViewById(R.id.commissionFeesRowLeg1).setVisibility(View.VISIBLE);
      findViewById(R.id.executionPriceRowLeg1).setVisibility(View.VISIBLE);

      TextView executionPriceLeg1View = (TextView) findViewById(R.id.executionPriceLeg1);
      executionPriceLeg1View.setText(leg1.getExecutedPrice());

      TextView commissionFeesLeg1View = (TextView) findViewById(R.id.commissionFeesLeg1);
      commissionFeesLeg1View.setText(leg1.getFee());
    }

    TextView leg2TitleView = (TextView) findViewById(R.id.leg2_title);
    leg2TitleView.setText(getHeader(leg2));

    TextView orderType2View = (TextView) findViewById(R.id.orderType2);
    orderType2View.setText(leg2.getAction());

    quantityView = (TextView) findViewById(R.id.quantity2);
    if (leg2.getAllOrNone().intValue() == 0) {
      quantityView.setText(leg2.getQuantity());
    } else {
      quantityView.setText(leg2.getQuantity() + " (AON)");
    }

    TextView term2View = (TextView) findViewById(R.id.term2);
    term2View.setText(Constants.OrderTerm.getDisplayValue(orderInView.getTerm()));

    TextView priceType2View = (TextView) findViewById(R.id.priceType2);
    priceType2View.setText(priceType == Constants.PriceType.OTHER ? orderInView.getPriceTypeDesc() : priceType.toString());

    priceRowOne = findViewById(R.id.priceRow12);
    priceRowName1 = (TextView) findViewById(R.id.priceRowName12);
    priceRowValue1 = (TextView) findViewById(R.id.priceRowValue12);
    priceRowTwo = findViewById(R.id.priceRow22);
    priceRowName2 = (TextView) findViewById(R.id.priceRowName22);
    priceRowValue2 = (TextView) findViewById(R.id.priceRowValue22);

    // Leg 2 gets the same order-level price rows as leg 1.
    updatePriceField(orderInView, priceType, priceRowOne, priceRowName1, priceRowValue1, priceRowTwo, priceRowName2, priceRowValue2);

    if (orderInView.getStatus().equals(Constants.OrderStatus.EXECUTED.toString())) {
      findViewById(R.id.commissionFeesRowLeg2).setVisibility(View.VISIBLE);
      findViewById(R.id.executionPriceRowLeg2).setVisibility(View.VISIBLE);

      TextView executionPriceLeg2View = (TextView) findViewById(R.id.executionPriceLeg2);
      executionPriceLeg2View.setText(leg2.getExecutedPrice());

      // quantityView is reused here to hold leg 2's fee view.
      quantityView = (TextView) findViewById(R.id.commissionFeesLeg2);
      quantityView.setText(leg2.getFee());
    }
  }

  /**
   * UI initialization for One leg order
   *
   * @param orderInView Order details
   * @param accountId   account id
   */
  private void initOneLegUI(Order orderInView, String accountId) {
    //TODO: Please convert below code if Orderstatus object is available instead of string.
    TextView orderStatusView = (TextView) findViewById(R.id.orderStatus);
    orderStatusView.setText(orderInView.getStatus());

    TextView orderIdView = (TextView) findViewById(R.id.orderId);
    orderIdView.setText(orderInView.getOrderId().toString());

    TextView orderDateView = (TextView) findViewById(R.id.orderDate);
    String orderDateStr = orderInView.getOrderDate();
    orderDateView.setText(orderDateStr.length() > 10 ? orderDateStr.substring(0, 10) : orderDateStr);

    // The one-leg layout reads only the first leg.
    Leg leg = (Leg) orderInView.getLeg().get(0);
    TextView tickerHeaderView = (TextView) findViewById(R.id.ticker_header);
    tickerHeaderView.setText(getHeader(leg));

    TextView tickerIndicatorView = (TextView) findViewById(R.id.tickerIndicator);
    // Shows the action, a space and the symbol, where an option symbol is replaced by its
    // SymbolUtil description.
    tickerIndicatorView.setText(leg.getAction() + " " + getSymbol(leg));

    ListView eventListView = (ListView) findViewById(R.id.orderDetailOneLegEvents);
    OrderDetailEventAdapter eventAdapter = new OrderDetailEventAdapter(this, orderInView);

    eventListView.setAdapter(eventAdapter);
    ViewGroup.LayoutParams layoutInfo = eventListView.getLayoutParams();
    // As in the two-leg layout, the list height comes from the adapter.
    layoutInfo.height = eventAdapter.getListViewHeight();
    eventListView.setLayoutParams(layoutInfo);
    eventListView.requestLayout();

    TextView orderTypeView = (TextView) findViewById(R.id.orderType);
    orderTypeView.setText(leg.getAction());

    TextView quantityView = (TextView) findViewById(R.id.quantity);
    if (leg.getAllOrNone().intValue() == 0) {
      quantityView.setText(leg.getQuantity());
    } else {
      quantityView.setText(leg.getQuantity() + " (AON)");
    }

    TextView termView = (TextView) findViewById(R.id.term);
    termView.setText(Constants.OrderTerm.getDisplayValue(orderInView.getTerm()));

    TextView priceTypeView = (TextView) findViewById(R.id.priceType);

    Constants.PriceType priceType = Constants.PriceType.fromValueFromServer(orderInView.getPriceType() == null ? "" : orderInView.getPriceType().trim());
    priceTypeView.setText(priceType == Constants.PriceType.OTHER ? orderInView.getPriceTypeDesc() : priceType.toString());

    View priceRowOne = findViewById(R.id.priceRow1);
    TextView priceRowName1 = (TextView) findViewById(R.id.priceRowName1);
    TextView priceRowValue1 = (TextView) findViewById(R.id.priceRowValue1);

    View priceRowTwo = findViewById(R.id.priceRow2);
    TextView priceRowName2 = (TextView) findViewById(R.id.priceRowName2);
    TextView priceRowValue2 = (TextView) findViewById(R.id.priceRowValue2);

    updatePriceField(orderInView, priceType, priceRowOne, priceRowName1, priceRowValue1, priceRowTwo, priceRowName2, priceRowValue2);
    // Unlike the two-leg layout, this one explicitly hides the execution price and fee rows when
    // the order is not executed, and fills them otherwise.
    if (!orderInView.getStatus().equals(Constants.OrderStatus.EXECUTED.toString())) {
      findViewById(R.id.commissionFeesRow).setVisibility(View.GONE);
      findViewById(R.id.executionPriceRow).setVisibility(View.GONE);
    } else {

      TextView executionPriceView = (TextView) findViewById(R.id.executionPrice);
      executionPriceView.setText(leg.getExecutedPrice());

      TextView commissionFeesView = (TextView) findViewById(R.id.commissionFees);
      commissionFeesView.setText(leg.getFee());
    }

    TextView btnNewOrderView = (TextView) findViewById(R.id.btnNewOrder);
    //Buttons Visual Handling Begins
    displayButtons(orderInView, accountId);
    //Buttons Visual Handling Ends
  }

  /**
   * UI initialization for updating the Price field either one leg order or two leg order
   *
   * @param order       Order details
   * @param priceType   Price for order type
   * @param priceRowOne Lay out for price row one
   * @param priceName1  Price name
   * @param priceValue1 value of price
   * @param priceRowTwo Layout for price row two
   * @param priceName2  value of price name
   * @param priceValue2 value of price
   */
  private void updatePriceField(Order order, Constants.PriceType priceType, View priceRowOne, TextView priceName1, TextView priceValue1,
                                View priceRowTwo, TextView priceName2, TextView priceValue2) {
    // Chooses labels and values by price type: trailing stops show priceLine1, Stop and Limit show
    // their own price, Even shows a fixed text, and every other type, OTHER included, falls back
    // to getPrice.
    if (priceType == Constants.PriceType.TrailingStopDollar) {
      priceName1.setText(R.string.stopValDollar);
      priceValue1.setText(order.getPriceLine1());
    } else if (priceType == Constants.PriceType.TrailingStopPercentage) {
      priceName1.setText(R.string.stopValPercent);
      priceValue1.setText(order.getPriceLine1());
    } else if (priceType == Constants.PriceType.Market) {
      // Market has no price to show, so row one is hidden.
      priceRowOne.setVisibility(View.GONE);
    } else if (priceType == Constants.PriceType.StopLimit) {
      // For an order type description of exactly "Option", one row shows the stop price under the
      // stop-limit label; otherwise stop and limit go in two separate rows.
      if ("Option".equals(order.getOrderTypeDesc())) {
        priceName1.setText(R.string.stopLimitPrice);
        priceValue1.setText(order.getStopPrice());
      } else {
        priceName1.setText(R.string.stopPrice);
        priceValue1.setText(order.getStopPrice());

        // This is the only branch that shows row two, and no branch hides it, so for other types
        // its visibility comes from the layout.
        priceRowTwo.setVisibility(View.VISIBLE);
        priceName2.setText(R.string.limitPrice);
        priceValue2.setText(order.getLimitPrice());
      }
    } else if (priceType == Constants.PriceType.Stop) {
      priceName1.setText(R.string.stopPrice);
      priceValue1.setText(order.getStopPrice());
    } else if (priceType == Constants.PriceType.Limit) {
      priceName1.setText(R.string.limitPrice);
      priceValue1.setText(order.getLimitPrice());
    } else if (priceType == Constants.PriceType.Even) {
      priceName1.setText(R.string.price);
      priceValue1.setText(R.string.even);
    } else {
      priceName1.setText(R.string.price);
      priceValue1.setText(order.getPrice());
    }
  }

  /**
   * A util method for return display symbol name
   *
   * @param leg order leg
   * @return display symbol name
   */
  private String getHeader(Leg leg) {
    // Symbols longer than 20 characters are treated as options and described by SymbolUtil from
    // the display symbol and raw symbol; shorter ones read as symbol, " - ", description.
    return leg.getSymbol().length() > 20 ? SymbolUtil
        .getOptionDescription(leg.getDisplaySymbol(), leg.getSymbol()) :
        leg.getSymbol() + " - " + leg.getDescription();
  }

  /**
   * A util method for return symbol name
   *
   * @param leg order leg
   * @return symbol name
   */
  private String getSymbol(Leg leg) {
    // Same 20-character option test as getHeader, but a non-option returns the bare symbol without
    // its description.
    return leg.getSymbol().length() > 20 ? SymbolUtil
        .getOptionDescription(leg.getDisplaySymbol(), leg.getSymbol()) : leg.getSymbol();
  }

  /**
   * Adding logic for display of button in case of "Executed" or "Cancelled" are visible
   *
   * @param orderInView Order details
   * @param accountId   account id
   */
  private void createNewOrder(final Order orderInView, final String accountId) {
    //Trade
    TextView newOrderButton = (TextView) findViewById(R.id.btnNewOrder);
    // Shows the button and opens Trading with the account, this order and this screen as origin,
    // through nextActivityNoFlag.
    newOrderButton.setVisibility(View.VISIBLE);
    newOrderButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("accountId", accountId);
        i.putExtra("originActivity", "OrderDetail");
        i.putExtra("orderInView", orderInView);
        i.setClass(OrderDetail.this, Trading.class);
        MobileProCentral.getInstance().nextActivityNoFlag(OrderDetail.this, "Trading", i);
      }
    });
  }

  /**
   * Button logic for cancel an Open order
   *
   * @param orderInView Order details
   * @param accountId   account id
   */
  private void createCancelOrder(final Order orderInView, final String accountId) {
    //Cancel Order
    TextView cancelOrderButton = (TextView) findViewById(R.id.btnCancelOrder);
    cancelOrderButton.setVisibility(View.VISIBLE);
    cancelOrderButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only opens the confirmation dialog; the cancel request is sent from that dialog's Yes
        // button in onCreateDialog.
        showDialog(ORDER_DETAIL_CANCELLED);
      }
    });
  }

  /**
   * Button logic for changing an Open order, hidden for MOC and unspecified price types
   *
   * @param orderInView Order details
   * @param accountId   account id
   */
  private void createChangeOrder(final Order orderInView, final String accountId) {
    //Change order
    TextView changeOrderButton = (TextView) findViewById(R.id.btnChangeOrder);
    // Compared case-insensitively against the raw price type; a null price type fails both tests,
    // so the button is shown.
    if ("MOC".equalsIgnoreCase(orderInView.getPriceType()) || "Unspecified".equalsIgnoreCase(orderInView.getPriceType())) {
      changeOrderButton.setVisibility(View.GONE);
    } else {
      changeOrderButton.setVisibility(View.VISIBLE);
      changeOrderButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent i = new Intent();
          orderInView.getLeg();
          i.putExtra("accountId", accountId);
          i.putExtra("orderInView", orderInView);
          // Trading receives both the order as shown and a trade form of it built by
          // OrderUtil.mapToOrder for this account.
          i.putExtra("orderInTrade", OrderUtil.mapToOrder(orderInView, accountId));
          i.putExtra("originActivity", "OrderDetail");
          i.setClass(OrderDetail.this, Trading.class);
          MobileProCentral.getInstance().nextActivityNoFlag(OrderDetail.this, "Trading", i);
        }
      });
    }
  }


  /**
   * A method to check the order was Option or not
   *
   * @param order trade order
   * @return isOption true-one of the leg was option, false- all legs are not option
   */
  private boolean isOptionOrder(Order order) {
    boolean isOption = false;
    // Stops at the first leg whose symbol is longer than 20 characters, the same option test used
    // by getHeader.
    for (Leg leg : order.getLeg()) {
      if (leg.getSymbol().length() > 20) {
        isOption = true;
        break;
      }
    }
    return isOption;
  }

  /**
   * For Buttons Visual Handling
   *
   * @param order     trade order
   * @param accountId account id
   */
  private void displayButtons(final Order order, final String accountId) {
    // Called only from the one-leg layout, so two-leg orders get none of these buttons.
    final String status = order.getStatus();
    final int orderType = order.getOrderType().intValue();
    boolean isOption = isOptionOrder(order);
    // Open orders of types 1, 2, 3 or 12 get Change and Cancel. An open order of any other type
    // falls through to the final else, which logs it and shows New Order.
    if (status.equals(Constants.OrderStatus.OPEN.toString()) && (orderType == 1 || orderType == 2 || orderType == 3 || orderType == 12)) {
      // The three branches show the buttons when no map exists yet, when this account has no set,
      // or when the set lacks this id; an id already in the set shows no buttons at all.
      if (mapCancelledOrders == null) // Not instantiated for first time , so display Buttons
      {
        createChangeOrder(order, accountId);
        createCancelOrder(order, accountId);
      } else if (mapCancelledOrders != null && mapCancelledOrders.get(accountId) == null) // Not instantiated for first time for given account, so display Buttons
      {
        createChangeOrder(order, accountId);
        createCancelOrder(order, accountId);
      } else if (mapCancelledOrders != null && mapCancelledOrders.get(accountId) != null && !mapCancelledOrders.get(accountId).contains(order.getOrderId())) {
        createChangeOrder(order, accountId);
        createCancelOrder(order, accountId);
      }
    } else if (status.equals(Constants.OrderStatus.EXECUTED.toString())) {
      createNewOrder(order, accountId);
    } else if (status.equals(Constants.OrderStatus.CANCELLED.toString())) {
      createNewOrder(order, accountId);
    } else {
      // Any unmatched status is logged and still gets the New Order button.
      ETLog.e("No status found for Order", "order no" + order.getOrderId());
      createNewOrder(order, accountId);
    }

  }

  @Override
  protected Dialog onCreateDialog(final int id) {
    Dialog dialog = null;
    // Confirmation dialog: Yes removes the dialog, submits the cancel and records the id at once,
    // before the server answers; No only removes the dialog.
    if (id == ORDER_DETAIL_CANCELLED) {
      dialog = new AlertDialog.Builder(this).setMessage(R.string.cancelOrderMessage).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          removeDialog(id);
          makeAsyncCancelOpenOrderCall();
          HashSet<BigInteger> openOrders = null;
          // The map is created on the first confirmed cancel in the process; a missing set for
          // this account gets a new one, and the put below stores the set in both cases.
          if (OrderDetail.mapCancelledOrders == null) {
            OrderDetail.mapCancelledOrders = new HashMap<String, HashSet<BigInteger>>(5);
            openOrders = new HashSet<BigInteger>(5);
          } else {
            openOrders = OrderDetail.mapCancelledOrders.get(accountId);
            if (openOrders == null) {
              openOrders = new HashSet<BigInteger>(5);
            }
          }
          // Recording here hides Change and Cancel for this order the next time displayButtons
          // runs, whether or not the cancel succeeds.
          openOrders.add(OrderDetail.this.orderInView.getOrderId());
          OrderDetail.mapCancelledOrders.put(accountId, openOrders);
        }
      }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
          removeDialog(id);
        }
      }).create();
    } else if (id == CONFERMED_ORDER_DETAIL_CANCELLED) {
      // Shown after the cancel request succeeds; OK goes back to Orders with the saved filter,
      // using clear-top.
      dialog = new AlertDialog.Builder(this).setMessage(R.string.cancelOrderProgress).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
          removeDialog(id);
          Intent i = new Intent();
          i.putExtra("accountId", accountId);
          i.putExtra("accountName", accountName);
          i.putExtra("start_date", startDate);
          i.putExtra("end_date", endDate);
          i.putExtra("status", selectedStatus);
          // Same key text as OPEN_ORDER_CANCELLED, telling Orders that an open order was
          // cancelled.
          i.putExtra("openOrderCancelled", true);
          i.setClass(OrderDetail.this, Orders.class);
          MobileProCentral.getInstance().nextActivityClearTop(OrderDetail.this, "Orders", i);
        }
      }).create();
    } else {
      // Any other id is left to the base implementation.
      dialog = super.onCreateDialog(id);
    }
    return dialog;
  }

  private void makeAsyncCancelOpenOrderCall() {
    Constants.InstrumentType instrumentType;
    // The instrument type comes from the first leg only: a symbol of 21 characters or more means
    // Option, matching the over-20 test used elsewhere; anything shorter means Stock.
    if (((Leg) orderInView.getLeg().get(0)).getSymbol().length() >= 21) {
      instrumentType = Constants.InstrumentType.Option;
    } else {
      instrumentType = Constants.InstrumentType.Stock;
    }
    UIUpdate cancelOrder = new UIUpdate() {
      @Override
      public String getRefId() {
        return "cancelOpenOrder";
      }

      @Override
      public void updateResultsInUi(Object result, List<com.taldemex.result.Error> warningList) {
        // Success shows the confirmation dialog; failures go through BaseAsyncCallback's own
        // handling, since only success is defined here.
        showDialog(CONFERMED_ORDER_DETAIL_CANCELLED);
      }
    };
    BaseAsyncCallback callback = new BaseAsyncCallback(cancelOrder);
    // Copied into a final local because instrumentType is assigned in two branches, and the
    // anonymous Task can only capture a final or effectively final variable.
    final Constants.InstrumentType type = instrumentType;
    Task submitLogin = new Task() {
      @Override
      public void performTask() {
        ServiceManager.getInstance().cancelOpenOrder(callback, accountId, String.valueOf(orderInView.getOrderId()), type);
      }
    };
    submitTask(submitLogin, true);
  }

}
