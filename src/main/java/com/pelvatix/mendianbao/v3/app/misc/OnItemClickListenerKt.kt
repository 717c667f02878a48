package com.pelvatix.mendianbao.v3.app.misc
