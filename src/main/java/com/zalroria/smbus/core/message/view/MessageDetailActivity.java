/*
 * Shows a single message passed in the launching intent: its type title, content and notify time.
 * The extra under the key "messageId" holds the whole serialized UserMessageBox, not just an id.
 */
package com.zalroria.smbus.core.message.view;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.message.entity.MessageTypeEnum;
import com.zalroria.smbus.core.message.entity.UserMessageBox;
import com.zalroria.utilsmodule.util.TimeUtils;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BusBaseActivity implements BusinessProperty {

    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_time)
    TextView tvMsgTime;
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;

    @Override
    public void loading() {

    }

    @Override
    public void loaded() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.title_message_detail);
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives null, which leaves all three text views unchanged.
        UserMessageBox box = (UserMessageBox) intent.getSerializableExtra("messageId");

        if (box != null){
            tvMsgContent.setText(box.content);
            tvMsgTitle.setText(MessageTypeEnum.getValue(box.msgType).name);
            // A notifyTime of 0 is treated as unknown and shows an empty time instead of
            // formatting zero.
            if (box.notifyTime != 0)
                tvMsgTime.setText(TimeUtils.getTime16(box.notifyTime));
            else
                tvMsgTime.setText("");
        }
    }
}
