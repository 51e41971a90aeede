/*
 * The screen the splash opens when the home config's splash flag is set; it only inflates
 * ac_welcome.
 */
package cc.fenvatec.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cc.fenvatec.R;

public class WelcomeAc extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_welcome);
    }
}
