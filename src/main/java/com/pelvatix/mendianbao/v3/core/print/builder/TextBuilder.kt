package com.pelvatix.mendianbao.v3.core.print.builder
