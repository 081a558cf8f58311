/*
 * Spinner adapter that shows each string in a single text view of the adapter_spn layout.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;

import java.util.Arrays;

public class SpinnerAdapter extends DefaultAdapter<String> {

    public SpinnerAdapter(Context context) {
        super(context, R.layout.adapter_spn);
    }

    @Override
    protected void convert(int position, ViewHolder helper, int viewType, String item) {
        helper.setText(R.id.spn_tv, item);
    }

    /**
     * Shows names instead of the current rows.
     */
    public void updateItems(String[] names) {
        // names must not be null, because Arrays.asList throws on a null array.
        replaceAll(Arrays.asList(names));
    }
}
