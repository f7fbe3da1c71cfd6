package unnamed;

import android.content.Intent;

import com.google.android.libraries.social.licenses.LicenseMenuActivity;

/**
 * Kind 0 opens the license menu. Kind 1 opens the system developer options and needs owner to be a
 * DeveloperOptionsFragment. Any other kind opens notification settings.
 */
public final class MenuActionListener implements ActionListener {
  private final int kind;
  public final FragmentBase owner;

  public MenuActionListener(FragmentBase owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override // unnamed.ActionListener
  public final void onAction() {
    switch (this.kind) {
      case 0:
        FragmentBase fragmentBase2 = this.owner;
        fragmentBase2.startActivity(new Intent(fragmentBase2.getContext(), LicenseMenuActivity.class));
        return;
      case 1:
        FragmentBase fragmentBase = this.owner;
        ((DeveloperOptionsFragment) fragmentBase).developerSettings.openDeveloperOptions(fragmentBase.getContext());
        return;
      default:
        NotificationHelper.openNotificationSettings(this.owner.getActivity());
        return;
    }
  }
}
