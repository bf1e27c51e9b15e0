package fr.quavero.android.api.text.format;

public class Formatter
{
  /**
   * Returns a formatted string representing the given distance in meters.
   *
   * @param distance
   *        The distance to format
   *
   * @return The resulting string
   */

  public static String formatDistance(int distance)
  {
    // Below 1000 the meters are printed as is, e.g. 850 gives "850 m". Below 100 km one decimal is
    // kept, e.g. 12345 gives "12.3 km". Above that, integer division drops the rest, e.g. 123456
    // gives "123 km". The decimal separator follows the default locale.
    if (distance < 1000)
      return String.format("%1d m", distance);
    else if (distance < 100*1000)
      return String.format("%.1f km", (float)distance/1000);
    else
      return String.format("%1d km", distance/1000);
  }

  /**
   * Returns a formatted string representing the given size expressed in bytes, for example returns "10.0 M" for 10485760 bytes.
   * The supplied measurement unit is used as the last suffix
   *
   * @param sizeInBytes
   *        The size to format
   * @param measureUnit
   *        The last suffix of the returned string
   *
   * @return The resulting string
   */
  public static String formatByteSize(long sizeInBytes, String measureUnit)
  {
    String res;

    // Each step divides by 1024. The K branch truncates, so 1536 gives "1 K". The M and G branches
    // keep one decimal, so 10485760 gives "10.0 M".
    if (sizeInBytes < 1024)
      res = String.format("%d ", sizeInBytes);
    else if (sizeInBytes < 1024*1024)
      res = String.format("%d K", sizeInBytes/1024);
    else if (sizeInBytes < 1024*1024*1024)
      res = String.format("%.1f M", (double)sizeInBytes/1024.0/1024.0);
    else
      res = String.format("%.1f G", (double)sizeInBytes/1024.0/1024.0/1024.0);

    return res + measureUnit;
  }
}
