package com.quanebex.app.utils.kotlin
