/*
 * Drives the invoice calls as a text log. On creation it asks the presenter for the default title,
 * titles, tips, content, invoices, history and addresses, and adds buttons for the other calls.
 * Presenter results come back through onSucc, which flattens lists and history into one line per
 * item using text. The delete, email and default buttons call the request directly, with a
 * callback that logs the reply message. Every parameter comes from intent extras read at click
 * time, and number turns empty ones into 0.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.bean.InvoiceTipEntity;
import com.ch999.order.model.request.OrderInvoiceRequest;
import com.ch999.order.presenter.InvoicePresenter;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import invoice.InvoiceView;
import okhttp3.Call;

/**
 * Invoices: the default title, titles, tips, invoices, records and addresses, each result as a line. The
 * buttons take "companyKey", "invoiceId", "titleId", "cityId", "email", "title", and for the invoice apply and the
 * saved title "orderId", "type", "taxNumber", "mobile", "invoiceType", "areaId", "companyAddress", "companyPhone",
 * "bankAccount", "bank", "takeWay", "addressId", "kind", "customType", "isDefault".
 */
public class InvoiceActivity extends AppCompatActivity implements InvoiceView {

    private TextView log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        log = findViewById(R.id.order_log);
        // The presenter reports back to this activity, which serves as its InvoiceView.
        InvoicePresenter presenter = new InvoicePresenter(this);
        presenter.loadRiseDefault(this);
        // Each paged list starts at page 1.
        presenter.loadRiseList(this, 1);
        presenter.loadTipList(this);
        // Uses the raw extras, which are null when absent.
        presenter.loadInvoiceContent(this, extra("invoiceId"), extra("flag"));
        presenter.loadInvoiceList(this, 1);
        presenter.loadInvoiceHistory(this, 1);
        presenter.loadAddressList(this);

        // One request object serves the three buttons that bypass the presenter.
        OrderInvoiceRequest request = new OrderInvoiceRequest();
        addButton(R.string.order_invoice_company, () -> presenter.loadCompanyInfo(this, extra("companyKey")));
        addButton(R.string.order_invoice_detail, () -> presenter.loadInvoiceDetail(this, extra("invoiceId")));
        addButton(R.string.order_invoice_title, () -> {
            // The same titleId goes as a string to one load and as an int to the other, so a
            // missing id becomes "0" and 0.
            presenter.loadInvoiceTitle(this, String.valueOf(number("titleId")));
            presenter.loadRiseData(this, number("titleId"));
        });
        addButton(R.string.order_invoice_store, () -> presenter.loadStoryInfo(this, extra("cityId")));
        // Numeric fields go through number, so an empty or missing one is sent as 0.
        addButton(R.string.order_invoice_apply, () -> presenter.submitInvoice(this, extra("orderId"),
                number("addressId"), extra("title"), extra("taxNumber"), extra("companyAddress"),
                extra("companyPhone"), number("invoiceType"), number("areaId"), extra("bank"), extra("bankAccount"),
                extra("email"), extra("mobile"), number("takeWay"), number("type"), number("kind")));
        // isDefault is true only for the text true, in any letter case; a missing extra or any
        // other text gives false.
        addButton(R.string.order_invoice_save_title, () -> presenter.submitRise(this, number("titleId"),
                number("customType"), extra("title"), extra("taxNumber"), extra("companyAddress"),
                extra("companyPhone"), extra("bank"), extra("bankAccount"), number("kind"), extra("email"),
                extra("mobile"), Boolean.parseBoolean(extra("isDefault"))));
        addButton(R.string.order_invoice_submit_title, () -> presenter.submitTitle(this, extra("title")));
        // These replies log only msg, through a new lines callback per click.
        addButton(R.string.order_invoice_delete_title, () -> request.deleteInvoiceTitle(this, extra("titleId"), lines()));
        addButton(R.string.order_invoice_send_email, () -> request.sendInvoiceEmail(this, extra("invoiceId"),
                extra("email"), lines()));
        addButton(R.string.order_invoice_set_default, () -> request.setDefaultInvoice(this, extra("titleId"), lines()));
    }

    private String extra(String name) {
        // Null when the extra is missing.
        return getIntent().getStringExtra(name);
    }

    private int number(String name) {
        // A missing or empty extra gives 0; any other non-numeric text throws
        // NumberFormatException when the button is clicked.
        return TextUtils.isEmpty(extra(name)) ? 0 : Integer.parseInt(extra(name));
    }

    /** A plain button above the lines that runs the action when clicked. */
    private void addButton(int text, Runnable action) {
        // The button is inserted at the log's current index, which pushes the log down by one.
        // Later buttons therefore land between earlier ones and the log, in creation order.
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        ((LinearLayout) log.getParent()).addView(button, ((LinearLayout) log.getParent()).indexOfChild(log));
    }

    /** A callback adding the request's message (or its failure) as a line. */
    private ActivityJsonCallback<String> lines() {
        // Success logs msg rather than data, so a reply without a message prints null.
        return new ActivityJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                log.append(e.getMessage() + "\n");
            }

            @Override
            public void onSucc(Object data, @Nullable String extra, @Nullable String msg, int id) {
                log.append(msg + "\n");
            }
        };
    }

    @Override
    public void onSucc(int code, Object result) {
        // History is unwrapped to its records first, so its total is never printed.
        if (result instanceof InvoiceHistory) {
            result = ((InvoiceHistory) result).records;
        }
        // A null result adds nothing; this includes history whose records are null.
        if (result == null) {
            return;
        }
        // Lists recurse item by item with the same code, so nested lists flatten and an empty list
        // adds nothing.
        if (result instanceof List) {
            for (Object item : (List<?>) result) {
                onSucc(code, item);
            }
            return;
        }
        log.append(text(result) + "\n");
        // A store lookup prints its city line first, then recurses into its stores, so a city with
        // two stores gives three lines.
        if (result instanceof StoryInfoEntity) {
            onSucc(code, ((StoryInfoEntity) result).getStores());
        }
    }

    /** The values of an item that tell what came back, on one line. */
    private static String text(Object item) {
        // Picks the fields to print by runtime type; any other type falls back to String.valueOf.
        if (item instanceof InvoiceRiseDefaultData) {
            InvoiceRiseDefaultData title = (InvoiceRiseDefaultData) item;
            return OrderDetailActivity.values(title.name, title.creditCode, title.receiveEmail);
        } else if (item instanceof InvoiceRiseData) {
            return OrderDetailActivity.values(((InvoiceRiseData) item).name, ((InvoiceRiseData) item).creditCode);
        } else if (item instanceof InvoiceCompanyInfoData) {
            return OrderDetailActivity.values(((InvoiceCompanyInfoData) item).name, ((InvoiceCompanyInfoData) item).creditCode);
        } else if (item instanceof InvoiceTipEntity) {
            return OrderDetailActivity.values(((InvoiceTipEntity) item).title, ((InvoiceTipEntity) item).content);
        } else if (item instanceof InvoiceData) {
            InvoiceData invoice = (InvoiceData) item;
            return OrderDetailActivity.values(invoice.id, invoice.title, invoice.price, invoice.createTime);
        } else if (item instanceof InvoiceDetailBean) {
            InvoiceDetailBean detail = (InvoiceDetailBean) item;
            return OrderDetailActivity.values(detail.id, detail.title, detail.price, detail.statusName);
        } else if (item instanceof InvoiceHistory.Record) {
            InvoiceHistory.Record record = (InvoiceHistory.Record) item;
            return OrderDetailActivity.values(record.subId, record.title, record.price, record.statusName);
        } else if (item instanceof AddressBean) {
            AddressBean address = (AddressBean) item;
            return OrderDetailActivity.values(address.getName(), address.getPhone(), address.getAddress());
        } else if (item instanceof StoryInfoEntity) {
            return OrderDetailActivity.values(((StoryInfoEntity) item).getCityName());
        } else if (item instanceof StoryInfoEntity.Store) {
            StoryInfoEntity.Store store = (StoryInfoEntity.Store) item;
            return OrderDetailActivity.values(store.getName(), store.getAddress(), store.getTel(), store.getDistance());
        } else if (item instanceof InvoiceApplyResultBean) {
            return OrderDetailActivity.values(((InvoiceApplyResultBean) item).id, ((InvoiceApplyResultBean) item).getMyMsgInfo());
        }
        return String.valueOf(item);
    }

    @Override
    public void onFail(int code, String msg) {
        // Failures from any presenter call append their message, and code is ignored.
        log.append(msg + "\n");
    }
}
