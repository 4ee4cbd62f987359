// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner, not served): told the
// position of the banner page that was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
