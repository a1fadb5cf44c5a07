package com.quanebex.app.ui.feedback
