/*
 * Hosts a three-tab ticket pass screen: a segment tab bar sits above a ViewPager whose pages are
 * the no-use, used and refunded ticket list fragments. initViews builds the toolbar, attaches the
 * pager adapter and then links the tabs and the pager in both directions, so a swipe moves the
 * highlighted tab and a tab tap moves the page. The tab titles in mTitles and the fragments array
 * share index order, so the two must change together.
 */
package com.zalroria.smbus.core.marketingticket.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.marketingticket.interfaces.IMktTicketPackageContrast;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class MktTicketPackageActivity extends BusBaseActivity<IMktTicketPackageContrast.Presenter> implements IMktTicketPackageContrast.View
{

    @BindView(R.id.vp_consume_record)
    ViewPager vpConsumeRecord;
    @BindView(R.id.tl_mkt_ticket_package)
    SegmentTabLayout tl_mkt_ticket_package;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;

    /**
     * Titles for tabs 0 to 2; the title at position i labels fragments[i] in the adapter, so
     * reordering one list means reordering the other.
     */
    private final String[] mTitles = {
            "可使用", "已使用", "已退票"
    };

    ConsumeRecordPagerAdapter mAdapter;

    @Override
    protected void initViews() {
        super.initViews();

        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("我的票卡包");
        mToolbar.setRightText("购买票卡");
        // The right toolbar text is coloured through the ButterKnife-bound view rather than
        // through mToolbar.
        tvToolbarRight.setTextColor(getResources().getColor(R.color.metro_blue1));
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener()
        {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        mAdapter = new ConsumeRecordPagerAdapter(getSupportFragmentManager());
        vpConsumeRecord.setAdapter(mAdapter.getPagerAdapter());
        vpConsumeRecord.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the segment tab in step when the user swipes; for example, swiping to page
                // 1 highlights the second tab.
                tl_mkt_ticket_package.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tl_mkt_ticket_package.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping tab 2 shows page 2, the refund list fragment; together with
                // onPageSelected this keeps both widgets on the same index.
                vpConsumeRecord.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Tab data is set after the listener is attached, and its three titles must match the
        // adapter's three pages.
        tl_mkt_ticket_package.setTabData(mTitles);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_mkt_ticket_package);
    }

    /**
     * Supplies the pager's fragments through the indicator library's fragment adapter; the
     * ViewPager receives the wrapped PagerAdapter through getPagerAdapter.
     */
    class ConsumeRecordPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        Fragment[] fragments = new Fragment[3];

        public ConsumeRecordPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            // All three fragments are created up front in the constructor, and getFragmentForPage
            // hands back these same instances for positions 0 to 2; any other position throws
            // ArrayIndexOutOfBoundsException.
            fragments[0] = MktTicketNoUseListFragment.newInstance();
            fragments[1] = MktTicketUsedListFragment.newInstance();
            fragments[2] = MktTicketRefundListFragment.newInstance();
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            return fragments[position];
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {

            return null;
        }

        @Override
        public int getCount() {
            // Fixed at 3 to match both the fragments array and mTitles.
            return 3;
        }
    }
}
