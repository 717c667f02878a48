package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member
