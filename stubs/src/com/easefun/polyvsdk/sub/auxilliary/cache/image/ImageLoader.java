// Stand-in for the video SDK's (com.easefun.polyvsdk, not served) image loader. The app only
// declares a field of this type (ListViewCriditsOrderAdapter) and never calls it.
package com.easefun.polyvsdk.sub.auxilliary.cache.image;

public class ImageLoader {
}
