// Stand-in for FancyButton (mehdi.sakout:fancybuttons, not served by the registries): a plain button
// that shows its android:text.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class FancyButton extends AppCompatButton {
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
