/*
 * Asks for location permission and, once it is granted, starts HybridLocationHelper and keeps the
 * latest fix it reports. Tapping send returns that fix as the activity result and closes the page.
 * The helper is stopped when the activity is destroyed.
 */
package com.torlera.im.activity;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import com.torlera.common.activity.AbsActivity;
import com.torlera.common.interfaces.PermissionCallback;
import com.torlera.common.utils.HybridLocationHelper;
import com.torlera.common.utils.PermissionUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.im.R;

/**
 * Finds where the device is and, on "send", returns it to the chat: extras lat, lng, address.
 */
public class LocationActivity extends AbsActivity {

    private HybridLocationHelper mLocationHelper;
    private Location mLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void main() {
        TextView address = findViewById(R.id.address);
        TextView send = findViewById(R.id.btn_send);
        send.setOnClickListener(v -> {
            // The address extra is the label's text, which the location callback fills with
            // "latitude,longitude" (for example "31.23,121.47"), so the chat receives the
            // coordinates twice.
            setResult(RESULT_OK, new Intent().putExtra("lat", mLocation.getLatitude())
                    .putExtra("lng", mLocation.getLongitude()).putExtra("address", address.getText().toString()));
            finish();
        });
        mLocationHelper = new HybridLocationHelper(this);
        PermissionUtil.checkPermission(this, R.string.location_permission_title, R.string.location_permission,
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        mLocationHelper.startLocation(new HybridLocationHelper.LocationCallback() {
                            @Override
                            public void onLocationResult(Location location) {
                                // Each new fix replaces the one held and enables send; a failed
                                // fix only shows a toast and keeps any earlier fix.
                                mLocation = location;
                                address.setText(location.getLatitude() + "," + location.getLongitude());
                                send.setEnabled(true);
                            }

                            @Override
                            public void onLocationFailed(String error) {
                                ToastUtil.show(R.string.im_get_location_failed);
                            }
                        });
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onDestroy() {
        // Stops updates so the helper reports nothing after the page is gone.
        mLocationHelper.stopLocation();
        super.onDestroy();
    }
}
