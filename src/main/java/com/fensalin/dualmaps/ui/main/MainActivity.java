package com.fensalin.dualmaps.ui.main;

import androidx.appcompat.app.AppCompatActivity;

// The screen that the onboarding hands over to.
public final class MainActivity extends AppCompatActivity {
}
