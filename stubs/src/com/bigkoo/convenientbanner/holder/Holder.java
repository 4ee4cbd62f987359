// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner, not served): builds the
// view of one banner page (createView) and fills it with that page's data (UpdateUI).
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
