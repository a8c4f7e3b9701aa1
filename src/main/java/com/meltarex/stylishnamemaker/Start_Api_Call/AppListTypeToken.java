package com.meltarex.stylishnamemaker.Start_Api_Call;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of the app list.
 */
final class AppListTypeToken extends TypeToken<ArrayList<AppInfo>> {
}
