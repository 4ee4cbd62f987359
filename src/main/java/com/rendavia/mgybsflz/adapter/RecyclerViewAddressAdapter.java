/*
 * Lists a user's delivery addresses, one row each with name, phone and full address, plus an edit
 * icon drawn with an icon font. Tapping the icon starts AddressEditorActivity in edit mode for
 * that address's id. Tapping anywhere else on the row reports the view and its layout position to
 * the listener set through setOnItemClickListener. That listener must be registered before rows
 * can be tapped, because the row click calls it without a null check.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.activity.AddressEditorActivity;
import com.rendavia.mgybsflz.bean.AddressForGiftBean;

import java.util.List;

public class RecyclerViewAddressAdapter extends RecyclerView.Adapter<RecyclerViewAddressAdapter.ViewHolder> {



    private List<AddressForGiftBean> addresses;
    private Context context;
    private Typeface iconTypeface;

    public RecyclerViewAddressAdapter(Context context, List<AddressForGiftBean> addresses) {
        this.addresses = addresses;
        this.context = context;
        // The font is loaded from assets once per adapter and shared by every ViewHolder, which
        // reads it through the enclosing adapter instance.
        this.iconTypeface = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");//创建图标字体
    }

    //创建ViewHolder  这个方法主要是将布局加载进来给ViewHolder加载
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View ret_view = inflater.inflate(R.layout.item_recycler_address, parent, false);
        return new ViewHolder(ret_view);
    }

    //绑定ViewHolder  传递数据用的
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getProvince, getCity and getArea must all return non-null objects or building the
        // address text throws.
        AddressForGiftBean addressBean = addresses.get(position);
        holder.nameView.setText(addressBean.getRealname());
        holder.phoneView.setText(addressBean.getMobile());
        // Only a default flag of exactly 1 adds the colored bracketed label before the address.
        // Any other value gets the plain text.
        if (addressBean.getDefaultX() == 1) {
            String addressContent = "<font color=\"#ff1717\">["+"默认"+"]</font>"+addressBean.getProvince().getName() + " " + addressBean.getCity().getName()
                    + " " + addressBean.getArea().getName() + " " +addressBean.getAddress();
            // Both branches go through Html.fromHtml, so the plain address text is parsed as HTML
            // as well.
            holder.addressView.setText(Html.fromHtml(addressContent));
        } else {
            String addressContent = addressBean.getProvince().getName() + " " + addressBean.getCity().getName()
                    + " " + addressBean.getArea().getName() + " " +addressBean.getAddress();
            holder.addressView.setText(Html.fromHtml(addressContent));
        }

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, not the holder's current
                // adapter position.
                String id=addresses.get(position).getId();
                Intent intent = new Intent(context, AddressEditorActivity.class);
                Bundle bundle = new Bundle();
                // The editor receives two string extras, a mode of "edit" and the address id.
                bundle.putString("type","edit");
                bundle.putString("id", id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    //绘制Item的个数
    @Override
    public int getItemCount() {
        // A null address list makes this throw. An empty list shows no rows.
        return addresses.size();
    }

    //内部类  这里是搞Item的布局

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, phoneView, addressView, editIcon;

        public ViewHolder(View ret_view) {
            super(ret_view);
            nameView = (TextView) ret_view.findViewById(R.id.tv_name);
            phoneView = (TextView) ret_view.findViewById(R.id.tv_phonenum);
            addressView = (TextView) ret_view.findViewById(R.id.tv_address);
            editIcon = (TextView) ret_view.findViewById(R.id.icon_edit);
            // ViewHolder is an inner class so it can reach the adapter's iconTypeface and
            // itemClickListener.
            editIcon.setTypeface(iconTypeface);//使用图标字体
            ret_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition reports the position as currently laid out, which can
                    // differ from the bind-time position while updates are pending.
                    itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }


    //点击Item事件的接口
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    //声明接口
    private OnItemClickListener itemClickListener;

    //set方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
