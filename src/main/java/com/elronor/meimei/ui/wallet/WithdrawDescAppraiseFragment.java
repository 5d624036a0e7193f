package com.elronor.meimei.ui.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elronor.meimei.beans.withdraw.ProportionBean;

import java.util.List;

/**
 * How the withdraw grade is appraised: the total income each grade needs and the share of it that
 * can be withdrawn, from the rows WithdrawDescActivity loaded. A tap closes it.
 */
public class WithdrawDescAppraiseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StringBuilder text = new StringBuilder("按累计收入（MM币）评定等级：");
        List<ProportionBean> rows = WithdrawDescActivity.getProportions((WithdrawDescActivity) getActivity());
        for (int i = 0; i < rows.size(); i++) {
            ProportionBean row = rows.get(i);
            text.append("\nLV").append(i + 1).append("  ").append(row.getMin())
                    .append(TextUtils.isEmpty(row.getMax()) ? " 以上" : " - " + row.getMax())
                    .append("  提现比例 ").append(row.getProportion()).append("%");
        }
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setOnClickListener(v -> getFragmentManager().beginTransaction().remove(this).commit());
        return view;
    }
}
