/*
 * Bank card list in a fragment: it inflates the shared finance layout itself and wires delete and
 * set-default to the card id typed in. It then builds its presenter, which loads the list at once.
 * Results, errors and messages all overwrite the one info text, and the loading hooks do nothing.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.finance.api.BankCardListContract;
import app.finance.http.UserBankApi;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.finance.presenter.MyBankCardPresenter;
import com.ch999.jiujibase.R;

import java.util.List;

/**
 * 我的银行卡: lists the cards; a card id typed in can be deleted or made the default.
 */
public class MyBankCardFragment extends Fragment implements BankCardListContract.BankCardListView {

    private BankCardListContract.BankCardListPresenter presenter;
    private TextView info;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FinanceScreen.onCreate does not run here, so the buttons keep the layout's own
        // visibility; the first two get labels and the third is hidden by hand.
        View root = inflater.inflate(R.layout.finance_activity_common, container, false);
        info = root.findViewById(R.id.tv_finance_info);
        EditText cardId = root.findViewById(R.id.et_finance_input1);
        cardId.setHint("银行卡ID");
        root.findViewById(R.id.et_finance_input2).setVisibility(View.GONE);
        TextView delete = root.findViewById(R.id.btn_finance_action1);
        delete.setText("删除");
        // Both the card id and the presenter field are read at tap time, so these listeners can be
        // set before the presenter exists.
        delete.setOnClickListener(v -> presenter.deleteBankCard(requireContext(), cardId.getText().toString()));
        TextView setDefault = root.findViewById(R.id.btn_finance_action2);
        setDefault.setText("设为默认");
        setDefault.setOnClickListener(v -> presenter.setDefaultBankCard(requireContext(), cardId.getText().toString()));
        root.findViewById(R.id.btn_finance_action3).setVisibility(View.GONE);
        // presenter is assigned only through setPresenter, so the load below relies on this
        // constructor having called it.
        new MyBankCardPresenter(this, new UserBankApi());
        presenter.loadBankCardList(requireContext());
        return root;
    }

    @Override
    public void setPresenter(BankCardListContract.BankCardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBankCards(List<BankCardEntity> list) {
        StringBuilder lines = new StringBuilder("银行卡：");
        for (BankCardEntity card : list) {
            // FinanceScreen.value is reachable as a protected static from the same package and
            // turns null fields into nothing; the default card gets " 默认" after its number.
            lines.append("\n").append(FinanceScreen.value(card.id)).append(" ").append(FinanceScreen.value(card.bankName)).append(" ").append(FinanceScreen.value(card.cardNo))
                    .append(card.isDefault ? " 默认" : "");
        }
        info.setText(lines.toString());
    }

    @Override
    public void showBankCardError(String error) {
        info.setText("操作失败：" + error);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        info.setText(message);
    }

    @Override
    public void showDeleteResult(String value) {
        info.setText("已删除：" + value);
    }
}
