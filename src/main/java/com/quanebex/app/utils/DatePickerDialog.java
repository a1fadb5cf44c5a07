/*
 * A platform DatePickerDialog whose context is wrapped so that formatting errors in resource
 * strings do not crash it. FixedContextWrapper hands out a Resources subclass built from the base
 * resources' assets, display metrics and configuration. The getString override in that subclass
 * retries a format that threw IllegalFormatConversionException after swapping the failed
 * conversion for %s.
 */
package com.quanebex.app.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.util.IllegalFormatConversionException;

import timber.log.Timber;

public class DatePickerDialog extends android.app.DatePickerDialog {

  public DatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear,
      int dayOfMonth) {
    super(new FixedContextWrapper(context), callBack, year, monthOfYear, dayOfMonth);
  }

  private static class FixedContextWrapper extends ContextWrapper {
    /**
     * Created on the first getResources call and returned by every later call.
     */
    private Resources cachedResources;

    public FixedContextWrapper(Context base) {
      super(base);
    }

    @Override public Resources getResources() {
      Resources resources = super.getResources();
      if (cachedResources == null) {
        cachedResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(),
            resources.getConfiguration()) {
          @NonNull @Override
          public String getString(int id, Object... formatArgs) throws NotFoundException {
            try {
              return super.getString(id, formatArgs);
            } catch (IllegalFormatConversionException e) {
              // Retry with the failing conversion replaced by %s
              timber.log.Timber.tag("DatePickerDialogFix");
              Timber.e(e, "IllegalFormatConversionException Fixed!");
              // Example: if the format contains %d and the argument is a String, e.getConversion()
              // is 'd', so every "%d" in the raw string becomes "%s" before formatting again with
              // the configuration's locale.
              String fixedFormat = super.getString(id)
                  .replaceAll("%" + e.getConversion(), "%s");
              return String.format(getConfiguration().locale,
                  fixedFormat,
                  formatArgs);
            }
          }
        };
      }
      return cachedResources;
    }
  }
}
