/*
 * Settings screen that shows the installed version, checks for updates, shows the about dialog and
 * lets a logged-in user delete the account or log out. initViews binds the clicks and creates both
 * presenters; initData then asks SettingPresenter whether a new version exists, and the answer
 * comes back through showNewVersion. Each click that starts a request calls loading(), and the
 * matching view callback (showUpdateDialog, showAboutUs, logoutSucceed) calls loaded() first.
 * onResume shows the two account rows only while UserInfo reports a login.
 */
package com.zalroria.smbus.core.usercenter.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.zalroria.luqiaomodule.util.download.UpdateService;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.logoutAccount.view.LogoutProtocolActivity;
import com.zalroria.smbus.core.usercenter.entity.AboutUs;
import com.zalroria.smbus.core.usercenter.entity.AppVersionInfo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.setting.interfaces.IAboutUsContrast;
import com.zalroria.smbus.core.usercenter.setting.interfaces.ISettingContrast;
import com.zalroria.smbus.core.usercenter.setting.presenter.AboutUsPresenter;
import com.zalroria.smbus.core.usercenter.setting.presenter.SettingPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

/**
 * 设置页面：检查更新、关于我们、注销账户、退出登录
 */
public class SettingActivity extends BusBaseActivity<ISettingContrast.Presenter>
        implements ISettingContrast.View, IAboutUsContrast.View, View.OnClickListener {

    private TextView tvVersion;
    private View tvLogoutAccount;
    private View tvLogOut;

    /**
     * Second presenter, used only for the about-us request; it is separate from the presenter
     * field, so onDestroy releases it here.
     */
    private IAboutUsContrast.Presenter aboutUsPresenter;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("设置");

        tvVersion = findViewById(R.id.tv_setting_version);
        tvLogoutAccount = findViewById(R.id.tv_setting_logout_account);
        tvLogOut = findViewById(R.id.tv_setting_log_out);
        findViewById(R.id.layout_setting_check_update).setOnClickListener(this);
        findViewById(R.id.tv_setting_about_us).setOnClickListener(this);
        tvLogoutAccount.setOnClickListener(this);
        tvLogOut.setOnClickListener(this);

        // Default label; showNewVersion may replace it once the version check returns.
        tvVersion.setText("V" + SystemUtils.getVersionName(this));

        // Both presenters get this activity as their view, so they must exist here before initData
        // or any click uses them.
        presenter = new SettingPresenter(this);
        aboutUsPresenter = new AboutUsPresenter(this);
    }

    @Override
    protected void initData() {
        presenter.hasNewVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注销账户流程结束后会退出登录，回到本页时需要刷新
        int visibility = UserInfo.getInstance().isLogIn() ? View.VISIBLE : View.GONE;
        tvLogoutAccount.setVisibility(visibility);
        tvLogOut.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_setting_check_update://检查更新
                loading();
                presenter.getNewVersion();
                break;
            case R.id.tv_setting_about_us://关于我们
                loading();
                aboutUsPresenter.getAboutUsInfo();
                break;
            case R.id.tv_setting_logout_account://注销账户
                // The row is hidden while logged out, and the login state is checked again here
                // before the account deletion flow opens.
                if (isLogined()) {
                    startActivity(new Intent(this, LogoutProtocolActivity.class));
                }
                break;
            case R.id.tv_setting_log_out://退出登录
                // Logging out starts only after the user confirms; logoutSucceed then closes this
                // page.
                BusDialogUtils.createConfirmDialog(this, getString(R.string.notice_logout), result -> {
                    loading();
                    presenter.logOut();
                });
                break;
        }
    }

    /**
     * 与 MainPresenter 一样把非空的版本号当作新版本，另外排除与当前安装版本相同的情况
     */
    private boolean isNewVersion(AppVersionInfo versionInfo) {
        // Only string equality with the installed version is checked: with "1.2.0" installed, a
        // server value of "1.2.0", an empty one or a null info is not new, while "1.3.0" is.
        return versionInfo != null && !StringUtils.isEmpty(versionInfo.appVersion)
                && !versionInfo.appVersion.equals(SystemUtils.getVersionName(this));
    }

    @Override
    public void showNewVersion(AppVersionInfo versionInfo) {
        if (isNewVersion(versionInfo)) {
            tvVersion.setText("发现新版本 V" + versionInfo.appVersion);
        } else {
            tvVersion.setText("V" + SystemUtils.getVersionName(this));
        }
    }

    @Override
    public void showUpdateDialog(AppVersionInfo versionInfo) {
        loaded();
        if (!isNewVersion(versionInfo)) {
            toast("当前已是最新版本");
            return;
        }
        BusDialogUtils.createUpdateDialog(this, versionInfo, o -> {
            // 下载服务已在运行时不再重复下载
            if (!SystemUtils.isServiceWork(this, UpdateService.class.getName())) {
                String downloadUrl = versionInfo.downloadUrl;
                // .apk 在应用内下载，其他地址用外部浏览器打开
                if (downloadUrl.endsWith(".apk")) {
                    // The action "action_start_download" and the "url" extra are what this intent
                    // hands to UpdateService.
                    Intent updateAppService = new Intent(this, UpdateService.class);
                    updateAppService.setAction("action_start_download");
                    updateAppService.putExtra("url", downloadUrl);
                    startService(updateAppService);
                } else {
                    SystemUtils.openUrlInExternalBrowser(this, downloadUrl);
                }
            }
        });
    }

    @Override
    public void showAboutUs(AboutUs aboutUs) {
        loaded();
        // appIntro is HTML; it is turned into plain text and trimmed, which drops the trailing
        // newlines left after block tags, e.g. "<p>简介</p>" becomes "简介". An empty intro stays
        // empty.
        String intro = StringUtils.isEmpty(aboutUs.appIntro) ? ""
                : HtmlCompat.fromHtml(aboutUs.appIntro, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
        if (!StringUtils.isEmpty(aboutUs.csHotline)) {
            // The hotline follows after a blank line, so with an empty intro the text starts with
            // that blank line.
            intro = intro + "\n\n客服热线：" + aboutUs.csHotline;
        }
        BusDialogUtils.createMessageDialog(this, "关于我们", intro, "", null, true);
    }

    @Override
    public void logoutSucceed() {
        loaded();
        toast("已退出登录");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (aboutUsPresenter != null) {
            aboutUsPresenter.onDestroy();
            aboutUsPresenter = null;
        }
    }
}
