/*
 * Plain holder for a project id, rich-text intro and hotline number.
 */
package com.zalroria.smbus.core.usercenter.entity;

public class AboutUs {
    public String ID;   //项目ID
    public String appIntro;  //关于我们，富文本格式
    public String csHotline;  //客服热线电话
}
