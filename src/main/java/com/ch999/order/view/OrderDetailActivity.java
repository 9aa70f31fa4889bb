/*
 * Screen that fires the order presenter's loads on creation and writes every answer, success or
 * failure, as a line in a text log. Each action gets its own button, built by addButton and run on
 * click with intent extras and fields of the most recently loaded order. Results go through add,
 * which renders known result types with text and values, so a new result type needs a new branch
 * there. The order is loaded again after an evaluation returns RESULT_OK and when the payment
 * countdown finishes.
 */
package com.ch999.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ch999.jiujibase.data.OrderRebuyData;
import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.RouterNavigator;
import com.ch999.order.R;
import com.ch999.order.adapter.OrderCountDownTimer;
import com.ch999.order.adapter.OrderDetailStyleAdapter;
import com.ch999.order.model.bean.ButtonsBean;
import com.ch999.order.model.bean.CancelOrderCheckBean;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.OrderDynamicsEntity;
import com.ch999.order.model.bean.OrderExpressArriveTimeBean;
import com.ch999.order.model.request.OrderActionRequest;
import com.ch999.order.model.request.OrderInvoiceRequest;
import com.ch999.order.model.request.OrderListRequest;
import com.ch999.baseres.ResultCallback;
import com.ch999.order.presenter.OrderDetailPresenter;
import com.ch999.order.presenter.OrderRequestPresenter;
import com.ch999.order.presenter.adapter.AdapterResultCallback;
import com.ch999.order.presenter.adapter.SubmitOrderView;
import com.ch999.util.ImageData;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.utils.LocationData;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import okhttp3.Call;

/**
 * Order detail for the order given as "orderId"; each result is added as a line. The actions take the
 * loaded order's business, repair type and imei, and "confirmType", "cancelType", "reasonId", "otherReason",
 * "moveBasket", "basketId", "couponCode"; the arrival estimate "type", "cityId", "addressId", "govOrderType"; the
 * basket the order's ppid and "count". The legacy requests
 * take "jumpUrl", "flag", "token", "mobile", the order fields "pid", "pname", "pprice", "carrierId", "dealerId", "qqocode",
 * "mode", and the node image "image" with "processName", "processDesc", "nodeCode", "remark", "entreeCode".
 */
public class OrderDetailActivity extends AppCompatActivity implements OrderView, SubmitOrderView,
        AdapterResultCallback, OrderRequestPresenter.OrderUploadView {

    /**
     * Request code that onActivityResult matches to reload the order once the evaluation screen
     * reports success.
     */
    private static final int REQUEST_EVALUATE = 1;
    private TextView log;
    /**
     * Starts as an empty order, so action buttons clicked before the first load read its default
     * fields instead of hitting null; onNewOrder replaces it.
     */
    private NewOrderData order = new NewOrderData();
    private OrderDetailPresenter presenter;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        log = findViewById(R.id.order_log);
        orderId = getIntent().getStringExtra("orderId");
        presenter = new OrderDetailPresenter(this, this);
        presenter.loadNewOrder(orderId);
        presenter.loadDeliveryDetail(orderId);
        // Integer form of the same extra, for the calls that take an int; a missing or empty extra
        // gives 0.
        int id = number("orderId");
        presenter.loadRecommendProduct(this, id);
        presenter.loadPickupInfo(this, 0, id);
        presenter.loadInvoiceOrderInfo(orderId, 0);
        // The location comes back in onLocationResult, which then loads the order dynamics, so the
        // dynamics depend on this call.
        presenter.locate();

        Button confirm = findViewById(R.id.order_action);
        confirm.setText(R.string.order_confirm_receipt);
        confirm.setVisibility(View.VISIBLE);
        // This one reuses the layout's action button; the rest are added through addButton.
        confirm.setOnClickListener(v -> OrderActionRequest.confirmOrder(this, extra("confirmType"), orderId,
                new ActivityJsonCallback<String>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        add(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, @Nullable String extra, @Nullable String msg, int id) {
                        add(msg);
                    }
                }));

        OrderActionRequest actions = new OrderActionRequest();
        // order is read when the button is clicked, not now, so the business, repair type and imei
        // are those of the latest loaded order.
        addButton(R.string.order_delete, () -> actions.deleteOrder(this, orderId, order.business, order.repairType, lines()));
        // An anonymous Lines subclass fixes OrderRebuyData as its type argument, so the reply is
        // read as that type; lines() would read it as text.
        addButton(R.string.order_rebuy, () -> actions.rebuyOrder(this, orderId, new Lines<OrderRebuyData>() {
        }));
        addButton(R.string.order_cancel, () -> {
            // The check and the cancel are both sent in the same click, and the cancel does not
            // wait for the check's answer.
            actions.checkCancelOrder(this, orderId, extra("cancelType"), new Lines<CancelOrderCheckBean>() {
            });
            // parseBoolean gives false for a missing extra or for anything other than a
            // case-insensitive "true".
            actions.cancelOrder(this, orderId, extra("reasonId"), extra("cancelType"), extra("otherReason"),
                    Boolean.parseBoolean(extra("moveBasket")), lines());
        });
        addButton(R.string.order_cancel_arrival, () -> actions.cancelNotLimitationArrive(this, orderId, extra("basketId"), lines()));
        addButton(R.string.order_evaluate_open, () -> {
            Bundle params = new Bundle();
            params.putString("code", orderId);
            params.putString("scene", extra("scene"));
            // Opened for a result so that onActivityResult can reload the order after a successful
            // evaluation.
            RouterNavigator.INSTANCE.routeWithBundleForResult(this, "app/native/order/evaluate", params, REQUEST_EVALUATE);
        });
        addButton(R.string.order_use_coupon, () -> actions.useOrderCoupon(this, orderId, extra("couponCode"), lines()));
        addButton(R.string.order_guarantee, () -> actions.getGuaranteeInfo(this, orderId, order.imei,
                new Lines<ButtonsBean.ActionParamsBean>() {
                }));
        OrderInvoiceRequest invoiceRequest = new OrderInvoiceRequest();
        // Missing numeric extras are sent as 0 through number().
        addButton(R.string.order_arrive_time, () -> invoiceRequest.getEstimateArriveTime(this, orderId, number("type"),
                number("cityId"), number("addressId"), number("govOrderType"),
                new JsonResponseCallback<OrderExpressArriveTimeBean>(this) {
                    @Override
                    public void onSucc(OrderExpressArriveTimeBean time, @Nullable String extra, @Nullable String msg, int id) {
                        add(time);
                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        add(e.getMessage());
                    }
                }));
        addButton(R.string.order_add_basket, () -> invoiceRequest.addToBasket(this, order.ppid, number("count"), lines()));
        addButton(R.string.order_open_dynamics, () -> new OrderListRequest().openDynamics(open -> {
            add(String.valueOf(open));
            return null;
        }));
        addButton(R.string.order_location, () -> {
            // the permission check asks through a fragment of this screen
            Fragment fragment = new Fragment();
            // commitNow attaches the fragment synchronously, so it is already added when
            // requestLocation uses it.
            getSupportFragmentManager().beginTransaction().add(fragment, "location").commitNow();
            presenter.requestLocation(fragment);
        });
        // Each request gets a new presenter. The casts choose which constructor overload receives
        // this activity, since the activity implements several of the callback interfaces.
        addButton(R.string.order_legacy, () -> {
            new OrderRequestPresenter(new OrderRequestPresenter.OrderDetailView() {
                @Override
                public void showError(String error) {
                    add(error);
                }

                @Override
                public void showData(Object result) {
                    add(result);
                }
            }).loadDetail(this, orderId, "app", extra("jumpUrl"));
            new OrderRequestPresenter(new ResultCallback() {
                @Override
                public void onSucc(Object result) {
                    add(result);
                }

                @Override
                public void onFail(String error) {
                    add(error);
                }
            }).loadInfo(this, orderId, extra("flag"));
            new OrderRequestPresenter((AdapterResultCallback) this).loadData(this, extra("token"), extra("mobile"));
            new OrderRequestPresenter((SubmitOrderView) this).submitOrder(this, extra("token"), extra("pid"),
                    extra("pname"), extra("pprice"), extra("mobile"), "app", extra("carrierId"), extra("dealerId"),
                    extra("qqocode"), extra("mode"));
            // The node upload is sent only when an image extra is given.
            if (extra("image") != null) {
                new OrderRequestPresenter((OrderRequestPresenter.OrderUploadView) this).submitWithImage(this,
                        extra("token"), orderId, extra("processName"), extra("processDesc"), extra("nodeCode"),
                        extra("remark"), extra("entreeCode"), new ImageData(extra("image")));
            }
        });
    }

    /** An evaluation submitted from here shows the order again with its new state. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK are required; backing out of the evaluation leaves
        // the shown order as it is.
        if (requestCode == REQUEST_EVALUATE && resultCode == RESULT_OK) {
            presenter.loadNewOrder(orderId);
        }
    }

    private String extra(String name) {
        return getIntent().getStringExtra(name);
    }

    private int number(String name) {
        // A missing or empty extra gives 0 and "25" gives 25; any other non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(extra(name)) ? 0 : Integer.parseInt(extra(name));
    }

    /** A plain button under the others that runs the action when clicked. */
    private void addButton(int text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        // Each button is inserted at the log's current index in its parent, which must be a
        // LinearLayout. So [a, log] becomes [a, b1, log] and then [a, b1, b2, log]: buttons keep
        // the order they were added in and sit above the log.
        button.setOnClickListener(v -> action.run());
        ((LinearLayout) log.getParent()).addView(button, ((LinearLayout) log.getParent()).indexOfChild(log));
    }

    /** A callback adding what the request gave (or its failure) as a line; the reply is read as text. */
    private <T> ActivityJsonCallback<T> lines() {
        return new Lines<T>() {
        };
    }

    /** A callback adding what the request gave (or its failure) as a line; a subclass's type argument reads the reply. */
    private abstract class Lines<T> extends ActivityJsonCallback<T> {

        /**
         * As an inner class it can pass the enclosing activity to the superclass and call the
         * activity's add.
         */
        Lines() {
            super(OrderDetailActivity.this, new HttpCallback());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            add(e.getMessage());
        }

        @Override
        public void onSucc(Object data, @Nullable String extra, @Nullable String msg, int id) {
            // data goes through add, so a known result type is shown by its chosen fields via
            // text.
            add(data);
        }
    }

    private void add(Object line) {
        // Null lines, such as an absent msg, are skipped rather than written as "null".
        if (line != null) log.append(text(line) + "\n");
    }

    /** The values of a result that tell what came back, on one line. */
    private static String text(Object result) {
        // Types are tested one after another; any type not listed here falls through to
        // String.valueOf.
        if (result instanceof NewOrderData) {
            NewOrderData order = (NewOrderData) result;
            return values(order.orderId, order.statusName, order.totalPrice);
        } else if (result instanceof DeliveryDetailData) {
            DeliveryDetailData delivery = (DeliveryDetailData) result;
            return values(delivery.expressCompany, delivery.expressNumber, delivery.statusName);
        } else if (result instanceof OrderDynamicsEntity) {
            OrderDynamicsEntity dynamics = (OrderDynamicsEntity) result;
            return values(dynamics.title, dynamics.content, dynamics.time);
        } else if (result instanceof RecommendProductBean.Product) {
            RecommendProductBean.Product product = (RecommendProductBean.Product) result;
            return values(product.getName(), product.getPrice());
        } else if (result instanceof InvoiceOrderInfoEntity) {
            InvoiceOrderInfoEntity info = (InvoiceOrderInfoEntity) result;
            return values(info.subId, info.productName, info.invoicePrice);
        } else if (result instanceof LocationData) {
            return values(((LocationData) result).getLat(), ((LocationData) result).getLng());
        } else if (result instanceof OrderRebuyData) {
            return values(((OrderRebuyData) result).count, ((OrderRebuyData) result).url);
        } else if (result instanceof CancelOrderCheckBean) {
            return values(((CancelOrderCheckBean) result).tips);
        } else if (result instanceof ButtonsBean.ActionParamsBean) {
            return values(((ButtonsBean.ActionParamsBean) result).text, ((ButtonsBean.ActionParamsBean) result).link);
        } else if (result instanceof OrderExpressArriveTimeBean) {
            return values(((OrderExpressArriveTimeBean) result).arriveTime, ((OrderExpressArriveTimeBean) result).desc);
        }
        return String.valueOf(result);
    }

    /** The values that are there, separated by spaces. */
    static String values(Object... values) {
        // Nulls are dropped before joining: values(null, "a", 3) gives "a 3", and all nulls give
        // an empty string. OrderLogisticsActivity uses this too.
        return Arrays.stream(values).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(" "));
    }

    @Override
    public void onFail(String msg) {
        add(msg);
    }

    @Override
    public void onNewOrder(NewOrderData order) {
        // Replacing the field makes later action clicks use this order's business, repair type,
        // imei and ppid.
        this.order = order;
        add(order);
        // A countdown starts only for a positive remaining time.
        if (order.remainTime > 0) {
            OrderDetailStyleAdapter style = new OrderDetailStyleAdapter();
            // When the countdown finishes the order is loaded again, which calls this method anew
            // and starts another timer if time still remains.
            style.setFinishListener(() -> presenter.loadNewOrder(orderId));
            String prefix = getString(R.string.order_pay_prefix);
            String suffix = getString(R.string.order_pay_suffix);
            new OrderCountDownTimer(order.remainTime, prefix, suffix, new SpannableStringBuilder(prefix + suffix),
                    findViewById(R.id.order_countdown), style).start();
        }
    }

    @Override
    public void onDeliveryDetail(Object detail) {
        add(detail);
    }

    @Override
    public void onOrderDynamics(OrderDynamicsEntity dynamics) {
        add(dynamics);
    }

    @Override
    public void onRecommendProduct(RecommendProductBean products) {
        if (products != null) {
            add(products.getTitle());
            // add skips a null title; each product is logged through text's product branch as its
            // name and price.
            if (products.getList() != null) products.getList().forEach(this::add);
        }
    }

    @Override
    public void onPickupInfo(String info) {
        add(info);
    }

    @Override
    public void onInvoiceOrderInfo(InvoiceOrderInfoEntity entity) {
        add(entity);
    }

    @Override
    public void onInvoiceOrderInfoFail(String msg) {
        add(msg);
    }

    @Override
    public void onLocationResult(LocationData location) {
        add(location);
        // Without a location the dynamics are still loaded, with null latitude and longitude.
        presenter.loadOrderDynamics(orderId, 0, location == null ? null : String.valueOf(location.getLat()),
                location == null ? null : String.valueOf(location.getLng()));
    }

    /**
     * The remaining callbacks each log their result or error as a line.
     */
    @Override
    public void succ(Object result) {
        add(result);
    }

    @Override
    public void fail(String error) {
        add(error);
    }

    @Override
    public void isSucc(Object result) {
        add(result);
    }

    @Override
    public void isFail(String error) {
        add(error);
    }

    @Override
    public void showUploadResult(Object result) {
        add(result);
    }

    @Override
    public void showUploadError(String error) {
        add(error);
    }
}
