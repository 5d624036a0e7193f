/*
 * Shows a confirmation screen after payment, where both the title's back button and the submit
 * button simply finish it.
 */
package com.elronor.meimei.ui.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.elronor.commonres.CommonTitle;
import com.elronor.meimei.R;

import app.ui.toast.StatusBarUtils;

public class PaySuccessActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.yellow_second));
        setContentView(R.layout.activity_pay_success);
        initView();
    }

    public final void initView() {

        CommonTitle title = findViewById(R.id.common_title);
        // Neither button returns a result; closing reveals whatever lies beneath on the back
        // stack.
        title.setBackButtonClickListener(v -> finish());

        TextView submit = findViewById(R.id.submit);
        submit.setOnClickListener(v -> finish());
    }
}
