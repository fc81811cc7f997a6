/*
 * Redraws the donut chart from a list and modifier captured at construction: invoke receives a
 * Composer and a boxed int, adjusts the stored change flags and passes everything to
 * DonutChartKt.donutChart, returning Unit.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentWrapper implements Function2 {
   public final int mode;
   public final List items;
   public final Modifier modifier;
   public final int changedFlags;

   public ListContentWrapper(List items, Modifier modifier, int changedFlags, int mode) {
      this.mode = mode;
      this.items = items;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int mode = this.mode;
      Composer composer = (Composer) composerArg;
      ((Integer) changed).intValue();
      // Mode 0 and every other mode make the same donutChart call, so the value of mode does not
      // change what is drawn.
      switch(mode) {
      case 0: {
         // OR-ing 1 sets the lowest bit of the stored flags before the Compose runtime updates
         // them; with stored flags 6, updateChangedFlags receives 7.
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         DonutChartKt.donutChart(this.items, this.modifier, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      default: {
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         DonutChartKt.donutChart(this.items, this.modifier, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      }
   }
}
