package com.ch999.lib.map.core.data

// Stand-in: the map library's result type; no caller in the tree reads its members.
class RegeocodeResult
