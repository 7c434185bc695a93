/*
 * Wraps an AreaDialog province and city picker, optionally with county, in a DialogFragment. The
 * newInstance overloads store the area list, the preselected province, city and county, and a
 * showCounty flag in the arguments Bundle. onCreateDialog reads these back to choose the
 * AreaDialog constructor. The two shorter overloads set showCounty false when no county is given
 * and true when one is. The listener travels separately in a field and is attached to the dialog
 * after it is shown.
 */
package com.miravex.wallet.ui.card;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.miravex.wallet.base.util.RXUtil;
import com.miravex.wallet.bean.City;
import com.miravex.wallet.bean.County;
import com.miravex.wallet.bean.Province;
import com.miravex.wallet.view.dlg.AreaDialog;

import java.util.ArrayList;

public class CityWheelDialogFragment extends DialogFragment {

    /**
     * Held only as a field, not in the arguments Bundle, so a fragment recreated by the system has
     * no listener of its own; it then falls back to the host activity when that is one.
     */
    private AreaDialog.OnAreaListener onAreaListener;

    /**
     * The system recreates fragments through a public no-argument constructor; init only clears
     * the listener.
     */
    public CityWheelDialogFragment() {
        init();
    }

    private void init() {
        onAreaListener = null;
    }

    public static CityWheelDialogFragment newInstance(ArrayList<Province> area, Province province, City city, AreaDialog.OnAreaListener onAreaListener) {
        return newInstance(area, province, city, null, onAreaListener, false);
    }

    public static CityWheelDialogFragment newInstance(ArrayList<Province> area, Province province, City city, County county, AreaDialog.OnAreaListener onAreaListener) {
        return newInstance(area, province, city, county, onAreaListener, true);
    }

    public static CityWheelDialogFragment newInstance(ArrayList<Province> area, Province province, City city,
                                                      County county, AreaDialog.OnAreaListener onAreaListener,
                                                      boolean showCounty) {
        CityWheelDialogFragment frag = new CityWheelDialogFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateDialog; each value goes in as a
        // Serializable, so Province, City and County are stored whole.
        bundle.putSerializable("area", area);
        bundle.putSerializable("province", province);
        bundle.putSerializable("city", city);
        bundle.putSerializable("county", county);
        bundle.putBoolean("showCounty", showCounty);
        frag.onAreaListener = onAreaListener;
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast is unchecked and depends on what was passed to newInstance. getArguments is
        // dereferenced without a check, so the fragment has to be created through newInstance.
        ArrayList<Province> area = (ArrayList<Province>) getArguments().getSerializable("area");
        Province province = (Province) getArguments().getSerializable("province");
        City city = (City) getArguments().getSerializable("city");
        County county = (County) getArguments().getSerializable("county");
        // getBoolean returns false for a missing key, so a Bundle without showCounty takes the
        // province and city branch.
        boolean showCounty = getArguments().getBoolean("showCounty");
        AreaDialog dlg;
        if (showCounty) {
            dlg = new AreaDialog(getContext(), "", area, province, city, county);
        } else {
            dlg = new AreaDialog(getContext(), "", area, province, city);
        }
        RXUtil.setupWheelDialogWindow(dlg.getWindow());
        dlg.show();
        // If neither a passed listener nor an activity implementing OnAreaListener exists,
        // setAreaListener receives null.
        if (onAreaListener == null && getActivity() instanceof AreaDialog.OnAreaListener) {
            onAreaListener = (AreaDialog.OnAreaListener) getActivity();
        }
        dlg.setAreaListener(onAreaListener);
        return dlg;
    }

}
