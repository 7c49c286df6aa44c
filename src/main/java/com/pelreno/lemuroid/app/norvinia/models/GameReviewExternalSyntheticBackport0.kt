package com.pelreno.lemuroid.app.norvinia.models
