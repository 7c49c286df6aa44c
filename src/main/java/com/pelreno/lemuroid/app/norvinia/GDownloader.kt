package com.pelreno.lemuroid.app.norvinia

class GDownloader
