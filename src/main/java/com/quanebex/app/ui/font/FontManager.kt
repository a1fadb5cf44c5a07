package com.quanebex.app.ui.font
