package com.quanebex.app.ui.digitalkey
