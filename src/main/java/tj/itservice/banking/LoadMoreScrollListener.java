/*
 * Scroll listener that AccuntInfo attaches after a replacing transaction load. It checks whether
 * the scroll view has reached its bottom, and whether accountList has reached the
 * recentPaymentCount limit taken from settings.
 */
package tj.itservice.banking;

import android.view.ViewTreeObserver;

class LoadMoreScrollListener implements ViewTreeObserver.OnScrollChangedListener
{
    final AccuntInfo accountInfo;

    LoadMoreScrollListener(AccuntInfo accountInfo)
    {
        this.accountInfo = accountInfo;
    }

    @Override
    public void onScrollChanged()
    {
        if (!accountInfo.scrollView.canScrollVertically(1))
            if (accountInfo.recentPaymentCount != -1 &&
                    accountInfo.accountList.length() >= accountInfo.recentPaymentCount) {
                boolean loading = accountInfo.loadingMore;
            }
    }
}
