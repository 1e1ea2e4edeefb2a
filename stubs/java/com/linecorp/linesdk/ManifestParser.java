// Stand-in for LINE SDK's ManifestParser: endpoints set as <meta-data> in the app's manifest, or null when none is.
package com.linecorp.linesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.linecorp.linesdk.api.LineEnvConfig;

public class ManifestParser {
    public LineEnvConfig parse(Context context) {
        Bundle meta;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (meta == null) return null;
        final String discovery = meta.getString("com.linecorp.linesdk.openIdDiscoveryDocumentUrl");
        final String api = meta.getString("com.linecorp.linesdk.apiServerBaseUrl");
        final String web = meta.getString("com.linecorp.linesdk.webLoginPageUrl");
        if (discovery == null || api == null || web == null) return null;
        return new LineEnvConfig() {
            @Override public String getOpenIdDiscoveryDocumentUrl() { return discovery; }
            @Override public String getApiServerBaseUri() { return api; }
            @Override public String getWebLoginPageUrl() { return web; }
        };
    }
}
