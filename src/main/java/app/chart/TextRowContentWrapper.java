/*
 * Draws one donut chart legend entry from a color, two strings and a count captured at
 * construction, passing them with updated change flags to DonutChartKt.legendItem.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRowContentWrapper implements Function2 {
   public final long color;
   public final String title;
   public final String subtitle;
   public final int count;
   public final int changedFlags;

   /**
    * The constructor takes subtitle last, after count and changedFlags, while legendItem expects
    * subtitle before count; invoke reorders them.
    */
   public TextRowContentWrapper(long color, String title, int count, int changedFlags, String subtitle) {
      this.color = color;
      this.title = title;
      this.subtitle = subtitle;
      this.count = count;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      ((Integer) changed).intValue();
      // Setting bit 0 first means stored flags 2 reach updateChangedFlags as 3.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      long color = this.color;
      String title = this.title;
      String subtitle = this.subtitle;
      DonutChartKt.legendItem(color, title, subtitle, this.count, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
