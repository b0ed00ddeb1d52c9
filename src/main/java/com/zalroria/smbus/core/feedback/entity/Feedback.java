package com.zalroria.smbus.core.feedback.entity;

/**
 * ID is the value sent as feedBackId when an entry is deleted.
 */
public class Feedback {
        public String ID;//反馈编号
        public String content;//用户反馈内容
        public short handleState;//处理状态
        public String reply;//回复内容
        public long feedbackTime;//留言时间
        public long replyTime;//回复时间
        public short targetApplication;//目标应用
}
