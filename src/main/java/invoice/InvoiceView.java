package invoice;

/** Results of InvoicePresenter, told apart by the presenter's codes. */
public interface InvoiceView {
    void onSucc(int code, Object result);

    void onFail(int code, String msg);
}
