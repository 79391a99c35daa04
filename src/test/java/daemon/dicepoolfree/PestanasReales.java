package daemon.dicepoolfree;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host configuration, named in robolectric.properties: Robolectric's own shadows of TabActivity,
 * TabHost and TabSpec keep the tabs in a list of their own, outside the TabWidget, and hand out a
 * TabHost that is not the layout's. These empty shadows take their place, so that Android's real
 * classes run, as on a device.
 */
public class PestanasReales {

	@Implements(TabActivity.class)
	public static class Actividad extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Pestana {
	}
}
