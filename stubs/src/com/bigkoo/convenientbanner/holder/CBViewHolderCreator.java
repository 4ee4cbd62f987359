// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner, not served): makes one
// Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder createHolder();
}
