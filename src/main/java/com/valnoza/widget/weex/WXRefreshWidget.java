package com.valnoza.widget.weex;

/**
 * The "yi-refresh" component that the app registers with Weex at start-up (AppInitializer, ProgramInitManager).
 * Weex pages render no components here (the Weex engine is a stand-in), so the registration names the class alone.
 */
public class WXRefreshWidget {
}
