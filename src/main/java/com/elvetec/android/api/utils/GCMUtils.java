package com.elvetec.android.api.utils;

import android.content.Context;
import android.content.Intent;

import fr.quavero.android.api.notification.QuaveroNotificationBuilder;

import org.json.JSONObject;

/**
 * GCMUtils contient des fonctions utilitaires pour les notifications GCM
 */
public class GCMUtils {

    /**
     * Affiche une notification à partir d'une Intent provenant d'un message GCM de type "alert" ou "message"
     * @param    context    le Context.
     * @param    intent    l'Intent contenant le message GCM.
     */
    public static void showNotification(Context context, Intent intent) {
        new QuaveroNotificationBuilder(context).setMessage(getAlertText(intent)).show();
    }

    /**
     * Récupère le texte d'alerte à partir d'une Intent provenant d'un message GCM de type "alert" ou "message"
     * @param    intent    l'Intent contenant le message GCM.
     * @return    getAlertText    le texte d'alerte, ou une chaîne vide si le type de l'Intent est invalide.
     */
    public static String getAlertText(Intent intent) {
        // When "aps" parses as JSON it takes precedence, and the "message" extra is never read,
        // even if "aps" has no usable "alert".
        JSONObject apsObject = getJSONObject(intent, "aps");
        if (apsObject != null) {
            // "alert" may be an object whose "body" holds the text, or a plain string. Any other
            // type falls through to the empty string.
            if (apsObject.opt("alert") instanceof JSONObject) {
                return apsObject.optJSONObject("alert").optString("body");
            } else if (apsObject.opt("alert") instanceof String) {
                return apsObject.optString("alert");
            }
        } else if (intent.hasExtra("message")) {
            return intent.getStringExtra("message");
        }
        return "";
    }

    /**
     * Récupère un objet JSON à partir d'une Intent provenant d'un message GCM.
     * @param    intent    l'Intent contenant le message GCM.
     * @param    key    la clé permettant de récupérer l'objet.
     * @return    getJSONObject    l'objet JSON, ou null si le type de l'Intent est invalide.
     */
    public static final JSONObject getJSONObject(Intent intent, String key) {
        // Every exception is swallowed so callers only need a null check. A missing extra or a
        // payload that is not a JSON object both yield null.
        try {
            return new JSONObject(intent.getStringExtra(key));
        } catch (Exception e) {
            return null;
        }
    }

}
