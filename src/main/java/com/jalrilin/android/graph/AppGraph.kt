package com.jalrilin.android.graph
