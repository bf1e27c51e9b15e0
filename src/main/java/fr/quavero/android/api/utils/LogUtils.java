package fr.quavero.android.api.utils;

/**
 * Only its class name is used, as a log tag.
 */
public class LogUtils 
{
}
