/*
 * Shows a connected device's name with a dismiss button. Dismissing detaches the tile from its
 * parent and passes the device name to the owning layout.
 */
package com.google.android.apps.betterbug.attachment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.filebugux.ConnectedDeviceViewLayout;

/** View for a connected device. */
public class DeviceTile extends FrameLayout implements View.OnClickListener {

  /** The dismiss device view. */
  public View dismissButton;

  public ConnectedDeviceViewLayout layout;

  /**
   * Must be set before inflation finishes, since onFinishInflate copies it into the text view.
   */
  public String deviceName;

  /** Creates an {@link DeviceTile}. */
  public DeviceTile(Context context) {
    super(context);
  }

  /** Creates an {@link DeviceTile}. */
  public DeviceTile(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onClick(View v) {
    if (v.getId() == R.id.recommendation_dismiss) {
      // Without a ViewGroup parent the tile is only hidden, and the layout is not told.
      if (!(getParent() instanceof ViewGroup)) {
        setVisibility(GONE);
        return;
      }
      ((ViewGroup) getParent()).removeView(this);
      // The layout is notified only after removal, and only when one was set.
      if (layout != null) {
        layout.onDeleteTile(deviceName);
      }
    }
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    TextView deviceNameView = (TextView) findViewById(R.id.recommendation_text);
    deviceNameView.setText(deviceName);
    dismissButton = findViewById(R.id.recommendation_dismiss);
    dismissButton.setOnClickListener(this);
  }
}
