/*
 * Shows the bus line search history through a SearchHistoryWidget and keeps it up to date.
 * initViews registers the fragment with EventBus and builds the widget; after that, lazyLoad and
 * each visibility change reload the list. An EventBus message of type 4000 carrying a
 * SearchInfoSummary removes that entry. lazyLoad and the message handler use the widget without a
 * null check, so they rely on initViews having run first.
 */
package com.zalroria.smbus.core.busline.view;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.busline.interfaces.IBusLineContrast;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.core.search.view.SearchHistoryWidget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusLineSearchHistoryFragment extends BusBaseFragment
        implements IBusLineContrast.View {
  @Override
  protected int setContentResource() {
    return R.layout.view_search_history;
  }

  public static BusLineSearchHistoryFragment newInstance() {
    return new BusLineSearchHistoryFragment();
  }

  @Override
  protected void lazyLoad() {
    searchHistoryWidget.listHistory();
  }

  @Override
  protected void initOnlyOnce() {
  }

  /**
   * Created in initViews and null until then, which is why onVisible checks it.
   */
  SearchHistoryWidget searchHistoryWidget;

  @Override
  protected void initViews() {
    EventBus.getDefault().register(this);
    searchHistoryWidget = new SearchHistoryWidget(this);
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    if (searchHistoryWidget != null && isVisible) {
      searchHistoryWidget.listHistory();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void DeleteHistoryMsg(EventBusMessage msg) {
    switch (msg.type) {
      // delete a search history entry
      case 4000: {
        // A null payload is ignored; any other payload must be a SearchInfoSummary, or the cast
        // throws.
        if (msg.msg != null) {
          SearchInfoSummary summary = (SearchInfoSummary) msg.msg;
          searchHistoryWidget.deleteHistoryItem(summary);
        }
        break;
      }
      default:{
        break;
      }
    }
  }
}
