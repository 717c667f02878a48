package com.pelvatix.mendianbao.v3.core.service.order.fastpay
