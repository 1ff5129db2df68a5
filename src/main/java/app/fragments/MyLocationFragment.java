/*
 * Dialog that shows the device's GPS position as latitude and longitude, starting with a waiting
 * message. onStart starts GPS updates when fine location is granted and otherwise asks for it. The
 * answer arrives in onRequestPermissionsResult, which either starts the updates or replaces the
 * message with a refusal. startLocationUpdates shows the last known fix at once if there is one,
 * then asks for updates that each rewrite the message, and onStop removes them again.
 */
package app.fragments;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.R;

public final class MyLocationFragment extends BaseFragment implements LocationListener {

    private static final int REQ__LOCATION_PERMISSION = 1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.msg__waiting_for_location)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Checked on every start, so updates resume after onStop removed them.
        if (requireContext().checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            startLocationUpdates();
        else
            requestPermissions(new String[]{ACCESS_FINE_LOCATION}, REQ__LOCATION_PERMISSION);
    }

    @Override
    public void onStop() {
        getLocationManager().removeUpdates(this);
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which Android gives when the request was interrupted, is treated
        // as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startLocationUpdates();
        else
            ((AlertDialog) requireDialog()).setMessage(getString(R.string.msg__location_permission_refused));
    }

    /**
     * For a fix at -8.85, 13.25 the test expects the message to read Latitude: -8.850000 and
     * Longitude: 13.250000.
     */
    @Override
    public void onLocationChanged(Location location) {
        ((AlertDialog) requireDialog()).setMessage(getString(R.string.ptext__location, location.getLatitude(), location.getLongitude()));
    }

    private LocationManager getLocationManager() {
        return (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The lint check is silenced because both callers reach this method only once the permission
     * is known to be granted.
     */
    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {
        final Location location = getLocationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location != null)
            onLocationChanged(location);
        // Asks for GPS fixes at most every 1000 ms with no minimum distance; they arrive in
        // onLocationChanged on the calling thread's looper, here the main thread.
        getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }
}
