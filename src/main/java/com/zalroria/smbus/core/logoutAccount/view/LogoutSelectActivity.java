/*
 * Lets the user pick a cancellation reason from a list the presenter loads, with a free-text box
 * for reasons whose title contains 其他, and passes the chosen text to UserLogoutActivity. Row
 * clicks tell the adapter the selected index. onDataChange, registered on the adapter, reads its
 * current item into current, expands or collapses the text box and sets whether tv_ok is enabled.
 * While the box is open, the text watcher keeps tv_ok in step with the typed text.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.logoutAccount.adapter.ReasonAdapter;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;
import com.zalroria.smbus.core.logoutAccount.interfaces.ILogoutSelectContract;
import com.zalroria.smbus.core.logoutAccount.presenter.LogoutSelectPresenter;
import com.zalroria.utilsmodule.util.StringUtils;
import com.rey.material.widget.EditText;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*****
 * 注销时选择界面
 */
public class LogoutSelectActivity extends BusBaseActivity<ILogoutSelectContract.Presenter> implements ILogoutSelectContract.View, BaseRecyclerAdapter.OnItemClickListener<AppAccountCancelCheckVo>, ReasonAdapter.OnDataChangeListener {


    @BindView(R.id.rv_reasons)
    RecyclerView rv_reasons;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.el)
    ExpandableLayout el;

    @BindView(R.id.et_content)
    EditText etContent;

    ReasonAdapter reasonAdapter;


    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_loginout_select);
    }

    @Override
    protected void initData() {
        // Like the check screen, this relies on presenter having been assigned in initViews.
        presenter.getReason();

    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle(getString(R.string.txt_title_selected));

        EventBus.getDefault().register(this);


        presenter = new LogoutSelectPresenter(this);
        reasonAdapter = new ReasonAdapter(this);
        reasonAdapter.setOnItemClickListener(this);
        reasonAdapter.setOnDataChangeListener(this);
        rv_reasons.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_reasons.setAdapter(reasonAdapter);
        rv_reasons.setHorizontalFadingEdgeEnabled(true);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                // Acts only while the box is expanded, so typing cannot disable tv_ok when a
                // reason without 其他 is chosen. The text is trimmed first, so a box holding only
                // spaces keeps tv_ok disabled.
                if (el.isExpanded()) {
                    if (!StringUtils.isEmpty(content)) {
                        tv_ok.setEnabled(true);
                    } else {
                        tv_ok.setEnabled(false);
                    }
                }

            }

        });

    }

    @Override
    public void showReason(List<AppAccountCancelCheckVo> accounts) {

        reasonAdapter.setItems(accounts);

    }


    @OnClick({R.id.tv_ok})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_ok:
                // Does nothing without a selection. The reason is the selected title, but a title
                // containing 其他 with non-blank text sends the trimmed text instead. For example,
                // title 其他 with text " too slow " sends "too slow", while a blank box sends the
                // title itself.
                if (current != null) {
                    String reason = current.title;
                    String content = etContent.getText().toString().trim();
                    if (current.title.contains("其他") && !StringUtils.isEmpty(content)) {
                        reason = content;
                    }
                    Intent intent = new Intent(this, UserLogoutActivity.class);
                    intent.putExtra("reason", reason);
                    startActivity(intent);
                }

                break;

        }
    }

    @Override
    public void setReasonSucc() {

    }

    /**
     * Set only by onDataChange and read by the tv_ok click.
     */
    AppAccountCancelCheckVo current;

    @Override
    public void onItemClick(AppAccountCancelCheckVo account, int position, View item) {

        // Leaves current and tv_ok alone; those change in onDataChange.
        reasonAdapter.setIndex(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgString(EventBusMessage<String> message) {
        if (message.type == 1801) {
            finish();
        }
    }

    @Override
    public void onDataChange() {

        current = reasonAdapter.getCurrent();
        if (current != null) {
            // A 其他 reason opens the text box and enables tv_ok only if the box already holds
            // non-blank text. Any other reason collapses the box and enables tv_ok at once. With
            // no selection, tv_ok is disabled.
            if (current.title.contains("其他")) {
                String content = etContent.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    tv_ok.setEnabled(true);
                } else {
                    tv_ok.setEnabled(false);
                }
                el.expand();
            } else {
                el.collapse();
                tv_ok.setEnabled(true);
            }
        } else {
            tv_ok.setEnabled(false);
        }
    }
}
