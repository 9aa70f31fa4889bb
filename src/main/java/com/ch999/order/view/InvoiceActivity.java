package com.ch999.order.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.order.R;
import com.ch999.order.model.bean.InvoiceHistory;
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
        InvoicePresenter presenter = new InvoicePresenter(this);
        presenter.loadRiseDefault(this);
        presenter.loadRiseList(this, 1);
        presenter.loadTipList(this);
        presenter.loadInvoiceContent(this, extra("invoiceId"), extra("flag"));
        presenter.loadInvoiceList(this, 1);
        presenter.loadInvoiceHistory(this, 1);
        presenter.loadAddressList(this);

        OrderInvoiceRequest request = new OrderInvoiceRequest();
        addButton(R.string.order_invoice_company, () -> presenter.loadCompanyInfo(this, extra("companyKey")));
        addButton(R.string.order_invoice_detail, () -> presenter.loadInvoiceDetail(this, extra("invoiceId")));
        addButton(R.string.order_invoice_title, () -> {
            presenter.loadInvoiceTitle(this, String.valueOf(number("titleId")));
            presenter.loadRiseData(this, number("titleId"));
        });
        addButton(R.string.order_invoice_store, () -> presenter.loadStoryInfo(this, extra("cityId")));
        addButton(R.string.order_invoice_apply, () -> presenter.submitInvoice(this, extra("orderId"),
                number("addressId"), extra("title"), extra("taxNumber"), extra("companyAddress"),
                extra("companyPhone"), number("invoiceType"), number("areaId"), extra("bank"), extra("bankAccount"),
                extra("email"), extra("mobile"), number("takeWay"), number("type"), number("kind")));
        addButton(R.string.order_invoice_save_title, () -> presenter.submitRise(this, number("titleId"),
                number("customType"), extra("title"), extra("taxNumber"), extra("companyAddress"),
                extra("companyPhone"), extra("bank"), extra("bankAccount"), number("kind"), extra("email"),
                extra("mobile"), Boolean.parseBoolean(extra("isDefault"))));
        addButton(R.string.order_invoice_submit_title, () -> presenter.submitTitle(this, extra("title")));
        addButton(R.string.order_invoice_delete_title, () -> request.deleteInvoiceTitle(this, extra("titleId"), lines()));
        addButton(R.string.order_invoice_send_email, () -> request.sendInvoiceEmail(this, extra("invoiceId"),
                extra("email"), lines()));
        addButton(R.string.order_invoice_set_default, () -> request.setDefaultInvoice(this, extra("titleId"), lines()));
    }

    private String extra(String name) {
        return getIntent().getStringExtra(name);
    }

    private int number(String name) {
        return TextUtils.isEmpty(extra(name)) ? 0 : Integer.parseInt(extra(name));
    }

    /** A plain button above the lines that runs the action when clicked. */
    private void addButton(int text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        ((LinearLayout) log.getParent()).addView(button, ((LinearLayout) log.getParent()).indexOfChild(log));
    }

    /** A callback adding the request's message (or its failure) as a line. */
    private ActivityJsonCallback<String> lines() {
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
        if (result instanceof InvoiceHistory) {
            result = ((InvoiceHistory) result).records;
        }
        if (result == null) {
            return;
        }
        if (result instanceof List) {
            for (Object item : (List<?>) result) {
                onSucc(code, item);
            }
            return;
        }
        log.append(code + ": " + (result instanceof String ? result : new Gson().toJson(result)) + "\n");
    }

    @Override
    public void onFail(int code, String msg) {
        log.append(code + ": " + msg + "\n");
    }
}
