package com.github.ralmelia.spider;

import android.content.Context;
import android.text.TextUtils;

import com.github.ralmelia.crawler.Spider;
import com.github.ralmelia.spider.merge3.CryptoUtil;
import com.github.ralmelia.spider.merge3.Encryptor;
import com.github.ralmelia.spider.merge3.LinkChecker;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YY293 extends Spider {

    private static short[] stringTable = {5584, 5588, 5594, 5627, 5584, 5596, 5549, 5594, 5598, 5582, 5612, 5594, 5582, 5588,
            5631, 5550, 5593, 5580, 5592, 5599, 5596, 5580, 5576, 5596, 5596, 5545, 5594, 5587, 5596, 5593, 5598, 5599,
            5620, 5580, 5590, 5599, 5626, 5580, 5593, 5599, 5593, 5608, 5626, 5550, 5620, 5625, 5545, 5581, 5617, 5576,
            5610, 5621, 5591, 5613, 5578, 5545, 5607, 5626, 5558, 5551, 5628, 5551, 5607, 5544, 5586, 5554, 5627, 5614,
            5630, 5544, 5578, 5608, 5554, 5554, 5617, 5630, 5625, 5625, 5573, 5630, 5573, 5615, 5605, 5619, 5625, 5625,
            5575, 5618, 5625, 5605, 5596, 5619, 5549, 5579, 5546, 5614, 5617, 5558, 5588, 5618, 5594, 5604, 5579, 5626,
            5610, 5572, 5610, 5594, 5575, 5598, 5558, 5620, 5631, 5596, 5595, 5618, 5548, 5623, 5591, 5615, 5549, 5548,
            5610, 5558, 5596, 5595, 5622, 5592, 5550, 5572, 5540, 5580, 5593, 5554, 5540, 5615, 5627, 5592, 5575, 5605,
            5572, 5549, 5589, 5591, 5545, 5590, 5550, 5625, 5544, 5613, 5548, 5540, 5558, 5596, 5572, 5595, 5610, 5587,
            5540, 5586, 5596, 5617, 5593, 5619, 5612, 5578, 5581, 5623, 5579, 5592, 5627, 5618, 5631, 5605, 5628, 5582,
            5578, 5625, 5573, 5613, 5630, 5587, 5586, 5630, 5576, 5620, 5605, 5610, 5598, 5554, 5598, 5613, 5544, 5612,
            5545, 5595, 5616, 5612, 5546, 5631, 5588, 5593, 5621, 5594, 5609, 5614, 5619, 5625, 5587, 5580, 5588, 5593,
            5596, 5580, 5596, 5599, 5418, 5422, 5422, 5412, 5379, 5392, 5422, 5413, 5414, 5411, 5414, 5417, 5413, 5376,
            5388, 5398, 5391, 5388, 5390, 5408, 5470, 5392, 5463, 5413, 5414, 5430, 5410, 5409, 5414, 5414, 5428, 5412,
            5414, 5386, 5410, 5392, 5376, 5376, 5421, 5379, 5414, 5376, 5410, 5414, 5414, 5384, 5408, 5413, 5414, 5419,
            5456, 5424, 5439, 5411, 5463, 5470, 5418, 5405, 5381, 5420, 5471, 5390, 5460, 5422, 5463, 5429, 5396, 5376,
            5456, 5457, 5405, 5394, 5429, 5409, 5410, 5422, 5395, 5397, 5430, 5470, 5463, 5471, 5394, 5386, 5425, 5391,
            5458, 5391, 5429, 5381, 5381, 5390, 5417, 5425, 5419, 5425, 5380, 5458, 5460, 5378, 5470, 5410, 5407, 5463,
            5389, 5377, 5414, 5387, 5396, 5395, 5430, 5439, 5407, 5388, 5425, 5460, 5397, 5429, 5461, 5381, 5427, 5456,
            5427, 5391, 5429, 5405, 5457, 5437, 5385, 5399, 5419, 5394, 5438, 5399, 5381, 5418, 5396, 5414, 5386, 5381,
            5426, 5439, 5394, 5391, 5382, 5421, 5424, 5470, 5378, 5423, 5425, 5384, 5418, 5456, 5420, 5387, 5399, 5421,
            5391, 5387, 5426, 5412, 5416, 5379, 5420, 5462, 5429, 5384, 5398, 5423, 5378, 5409, 5421, 5426, 5377, 5389,
            5463, 5398, 5420, 5382, 5419, 5462, 5448, 5416, 5462, 5471, 5428, 5405, 5395, 5379, 5459, 5387, 5409, 5423,
            5394, 5386, 5424, 5458, 5423, 5405, 5463, 5386, 5424, 5389, 5395, 5381, 5426, 5376, 5390, 5386, 5410, 5378,
            5387, 5421, 5393, 5399, 5377, 5389, 5396, 5462, 5414, 5376, 5418, 5413, 5414, 5414, 5410, 5412, 5376, 5438,
            5413, 5392, 5409, 5410, 5409, 5426, 5411, 5376, 5470, 5459, 5411, 5419, 5426, 5405, 5430, 5384, 5448, 5380,
            5461, 5431, 5388, 5398, 5385, 5427, 5463, 5394, 5430, 5386, 5385, 5381, 5381, 5381, 5407, 5384, 5411, 5420,
            5381, 5389, 5381, 5418, 5386, 5378, 5459, 5427, 5377, 5388, 5410, 5410, 5406, 5459, 5461, 5424, 5398, 5395,
            5429, 5423, 5456, 5376, 5423, 5382, 5431, 5397, 5376, 5421, 5418, 5423, 5462, 5438, 5416, 5396, 5396, 5381,
            5406, 5380, 5429, 5431, 5398, 5396, 5393, 5462, 5376, 5396, 5377, 5406, 5388, 5428, 5462, 5387, 5394, 5416,
            5427, 5414, 5416, 5463, 5410, 5422, 5437, 5420, 5429, 5407, 5462, 5380, 5382, 5437, 5396, 5379, 5421, 5377,
            5380, 5462, 5456, 5397, 5429, 5397, 5412, 5390, 5395, 5431, 5470, 5389, 5380, 5413, 5386, 5439, 5386, 5456,
            5387, 5439, 5462, 5457, 5416, 5423, 5458, 5414, 5462, 5377, 5377, 5381, 5416, 5422, 5412, 5406, 5448, 5418,
            5420, 5409, 5425, 5396, 5456, 5416, 5417, 5471, 5460, 5457, 5398, 5417, 5460, 5393, 5461, 5459, 5389, 5462,
            5395, 5463, 5382, 5414, 5380, 5395, 5420, 5438, 5430, 5430, 5421, 5413, 5414, 5431, 5387, 5378, 5395, 5461,
            5461, 5386, 5377, 5378, 5409, 5378, 5456, 5408, 5399, 5411, 5418, 5461, 5422, 5461, 5391, 5379, 5376, 5411,
            5393, 5384, 5380, 5391, 5381, 5438, 5437, 5428, 5394, 5419, 5462, 5408, 5395, 5460, 5392, 5423, 5421, 5405,
            5388, 5458, 5417, 5398, 5387, 5456, 5378, 5424, 5452, 5425, 5411, 5422, 5391, 5463, 5421, 5427, 5395, 5428,
            5378, 5386, 5463, 5461, 5420, 5379, 5420, 5386, 5409, 5457, 5394, 5397, 5386, 5459, 5431, 5413, 5393, 5388,
            5397, 5417, 5394, 5420, 5378, 5418, 5452, 5462, 5388, 5412, 5430, 5430, 5411, 5411, 5457, 5426, 5411, 5452,
            5397, 5463, 5386, 5419, 5424, 5423, 5425, 5411, 5397, 5408, 5393, 5459, 5463, 5398, 5456, 5427, 5408, 5405,
            5457, 5393, 5377, 5425, 5430, 5385, 5399, 5431, 5377, 5378, 5397, 5384, 5395, 5406, 5471, 5417, 5380, 5419,
            5427, 5422, 5438, 5439, 5397, 5418, 5438, 5452, 5470, 5425, 5390, 5378, 5414, 5408, 5405, 5384, 5377, 5462,
            5425, 5394, 5420, 5394, 5427, 5419, 5409, 5452, 5452, 5425, 5384, 5410, 5384, 5462, 5381, 5407, 5413, 5461,
            5428, 5381, 5431, 5462, 5398, 5428, 5471, 5470, 5414, 5388, 5414, 5405, 5458, 5459, 5430, 5426, 5377, 5382,
            5376, 5419, 5458, 5379, 5471, 5379, 5390, 5407, 5387, 5413, 5459, 5392, 5387, 5378, 5461, 5376, 5412, 5399,
            5427, 5380, 5397, 5385, 5431, 5459, 5382, 5424, 5425, 5392, 5381, 5431, 5452, 5430, 5388, 5393, 5448, 5393,
            5386, 5390, 5396, 5463, 5408, 5386, 5378, 5430, 5382, 5377, 5405, 5409, 5426, 5423, 5388, 5431, 5437, 5418,
            5389, 5392, 5457, 5419, 5378, 5394, 5389, 5422, 5438, 5381, 5420, 5448, 5456, 5416, 5457, 5460, 5463, 5427,
            5430, 5427, 5422, 5452, 5430, 5437, 5414, 5388, 5410, 5414, 5384, 5439, 5384, 5386, 5457, 5388, 5424, 5418,
            5395, 5394, 5413, 5422, 5379, 5461, 5388, 5396, 5456, 5380, 5412, 5399, 5448, 5419, 5418, 5378, 5419, 5376,
            5417, 5470, 5426, 5470, 5377, 5405, 5393, 5384, 5439, 5381, 5407, 5393, 5378, 5376, 5420, 5409, 5459, 5414,
            5392, 5422, 5456, 5424, 5418, 5421, 5398, 5409, 5424, 5386, 5438, 5456, 5439, 5389, 5470, 5386, 5420, 5429,
            5422, 5417, 5462, 5406, 5413, 5458, 5391, 5456, 5389, 5414, 5396, 5379, 5458, 5411, 5388, 5425, 5392, 5382,
            5390, 5396, 5377, 5428, 5378, 5430, 5421, 5413, 5414, 5419, 5377, 5397, 5424, 5384, 5424, 5428, 5391, 5459,
            5459, 5414, 5428, 5377, 5389, 5437, 5376, 5386, 5456, 5386, 5419, 5463, 5398, 5408, 5425, 5388, 5438, 5405,
            5420, 5412, 5381, 5381, 5420, 5396, 5422, 5411, 5378, 5461, 5386, 5423, 5424, 5408, 5376, 5409, 5391, 5417,
            5463, 5430, 5379, 5419, 5405, 5458, 5470, 5390, 5458, 5390, 5380, 5417, 5470, 5412, 5393, 5385, 5414, 5379,
            5394, 5462, 5413, 5392, 5386, 5471, 5405, 5413, 5386, 5391, 5429, 5456, 5388, 5420, 5398, 5407, 5391, 5407,
            5439, 5463, 5376, 5452, 5438, 5466, 7734, 7111, 7137, 7159, 7136, 7103, 7123, 7157, 7159, 7164, 7142, 10637,
            10664, 10661, 10687, 10656, 10658, 10726, 10747, 10727, 10744, 10727, 10745, 10729, 10721, 10629, 10656,
            10663, 10684, 10673, 10738, 10729, 10652, 10738, 10729, 10632, 10663, 10669, 10683, 10662, 10656, 10669,
            10729, 10744, 10745, 10738, 10729, 10649, 10635, 10636, 10628, 10745, 10745, 10729, 10635, 10684, 10656,
            10661, 10669, 10726, 10648, 10626, 10648, 10744, 10727, 10744, 10736, 10745, 10736, 10744, 10737, 10727,
            10745, 10745, 10744, 10720, 7445, 7433, 7433, 7437, 7495, 7506, 7506, 4091, 1560, 1599, 1571, 1572, 9965,
            3905, 3943, 3953, 3942, 3897, 3925, 3955, 3953, 3962, 3936, 9057, 9028, 9033, 9043, 9036, 9038, 8970, 8983,
            8971, 8980, 8971, 8981, 8965, 8973, 9065, 9036, 9035, 9040, 9053, 8990, 8965, 9072, 8990, 8965, 9060, 9035,
            9025, 9047, 9034, 9036, 9025, 8965, 8980, 8981, 8990, 8965, 9077, 9063, 9056, 9064, 8981, 8981, 8965, 9063,
            9040, 9036, 9033, 9025, 8970, 9076, 9070, 9076, 8980, 8971, 8980, 8988, 8981, 8988, 8980, 8989, 8971, 8981,
            8981, 8980, 8972, 6658, 6667, 6676, 6669, 6667, 6676, 6670, 6658, 6676, 6664, 6670, 6659, 6656, 6670, 6670,
            6665, 6665, 128, 156, 156, 152, 210, 199, 199, 2836, 3842, 3877, 3897, 3902, 5257, 5280, 6522, 6492, 6474,
            6493, 6402, 6510, 6472, 6474, 6465, 6491, 8193, 8197, 8198, 8218, 8218, 8222, 8257, 8285, 8256, 8287, 8282,
            8256, 8281, 4791, 4779, 4779, 4783, 4780, 4837, 4848, 4848, 4798, 4787, 4784, 4792, 4790, 4785, 4849, 4784,
            4780, 4780, 4850, 4796, 4785, 4850, 4797, 4794, 4790, 4789, 4790, 4785, 4792, 4849, 4798, 4787, 4790, 4774,
            4778, 4785, 4796, 4780, 4849, 4796, 4784, 4786, 4848, 4796, 4784, 4785, 4793, 4790, 4792, 4848, 4746, 4786,
            4794, 4785, 4792, 4798, 4783, 4790, 4849, 4789, 4780, 4784, 4785, 3320, 3325, 3304, 3325, 1636, 1653, 1644,
            1607, 1636, 1654, 1632, 1616, 1655, 1641, 7573, 7556, 7581, 7642, 7556, 7580, 7556, 7643, 7607, 7580, 7569,
            7578, 7571, 7575, 7580, 7569, 7578, 7571, 7621, 7643, 7554, 7579, 7568, 7643, 7627, 7573, 7575, 7625, 7576,
            7581, 7559, 7552, 7634, 7575, 7576, 7573, 7559, 7559, 7625, 12339, 12389, 12404, 12402, 12400, 12328, 13781,
            13712, 13696, 13697, 13717, 13774, 3985, 3988, 3969, 3988, 13870, 13879, 13884, 13831, 13873, 13884, 13911,
            13916, 13889, 13901, 13909, 13904, 13911, 13906, 3694, 3703, 3708, 3655, 3702, 3705, 3701, 3709, 4284, 4257,
            4284, 4260, 4269, 7418, 7395, 7400, 7379, 7420, 7397, 7407, 5999, 6006, 6012, 2477, 2484, 2495, 2436, 2473,
            2494, 2486, 2490, 2473, 2480, 2472, 3477, 3474, 3463, 3474, 3459, 5585, 5582, 5571, 5570, 5576, 5577, 5586,
            5578, 2668, 2679, 2668, 2681, 2676, 2664, 2681, 2687, 2685, 4726, 4711, 4705, 4707, 3056, 3041, 3047, 3045,
            3049, 3054, 3044, 3045, 3064, 13, 28, 26, 24, 30, 18, 8, 19, 9, 6050, 6055, 6051, 6055, 6074, 12598, 12589,
            12598, 12579, 12590, 4267, 4270, 4276, 4275, -15764, -15764, -15764, -6752, -6723, -6752, -6728, -6735,
            -2927, -2860, -2876, -2875, -2863, -2934, -2924, -2874, -2851, -2855, -2857, -2852, -2929, -6049, -6054,
            -6065, -6054, -170, -219, -16280, -6330, -6305, -6316, -6289, -6311, -6316, -1447, -1452, -15082, -15089,
            -15100, -15041, -15090, -15103, -15091, -15099, -7588, -7611, -7602, -7563, -7590, -7613, -7607, -5118,
            -5114, -5108, -5068, -5090, -5095, -5113, -3060, -3071, -3064, -3043, -3033, -3050, -3047, -3051, -3043,
            -7183, -7172, -7179, -7200, -3212, -3219, -3226, -3235, -3205, -3225, -3229, -3216, -3455, -3452, -3437,
            -3451, -3432, -3428, -3436, -4900, -4923, -4914, -4875, -4917, -4904, -4913, -4917, -3404, -3417, -3408,
            -3404, -5339, -5316, -5321, -5364, -5343, -5322, -5314, -5326, -5343, -5320, -5344, -6665, -6671, -6666,
            -6675, -6680, -258, -281, -276, -297, -279, -277, -260, -281, -262, -6373, -6375, -6386, -6379, -6392,
            -7549, -7526, -7535, -7510, -7535, -7524, -7545, -7536, -7530, -7551, -7526, -7545, -7002, -6997, -6992,
            -7001, -7007, -6986, -6995, -6992, -806, -829, -824, -781, -817, -829, -830, -808, -823, -830, -808, -16193,
            -16200, -16222, -16220, -16199, -787, -782, -769, -770, -780, -828, -777, -782, -792, -785, -2523, -2528,
            -2502, -2499, -5377, -5392, -5380, -5388, -5885, -6586, -6591, -6561, -6620, -15409, -15402, -15395, -15386,
            -15415, -15403, -15400, -15424, -15386, -15393, -15413, -15402, -15404, -14688, -14663, -14670, -14711,
            -14682, -14662, -14665, -14673, -14711, -14685, -14684, -14662, 15412, 15413, 15399, 15436, 15449, 19631,
            19702, 19639, 19640, 19637, 19623, 19623, 19702, 19694, 19599, 19631, 19702, 19616, 19629, 19620, 19633,
            19595, 19645, 19632, 19702, 19694, 19702, 19641, 19643, 19618, 19645, 19633, 19702, 19704, 19702, 19616,
            19629, 19620, 19633, 19595, 19642, 19637, 19641, 19633, 19702, 19694, 19702, 14817, 5029, 19702, 19625,
            19704, 19631, 19702, 19616, 19629, 19620, 19633, 19595, 19645, 19632, 19702, 19694, 19702, 19641, 19643,
            19618, 19645, 19633, 19595, 19680, 19647, 19702, 19704, 19702, 19616, 19629, 19620, 19633, 19595, 19642,
            19637, 19641, 19633, 19702, 19694, 19702, 19680, 19615, 19702, 19625, 19704, 19631, 19702, 19616, 19629,
            19620, 19633, 19595, 19645, 19632, 19702, 19694, 19702, 19616, 19618, 19620, 19640, 19637, 19629, 19702,
            19704, 19702, 19616, 19629, 19620, 19633, 19595, 19642, 19637, 19641, 19633, 19702, 19694, 19702, 14817,
            -15086, 7859, 19702, 19625, 19704, 19631, 19702, 19616, 19629, 19620, 19633, 19595, 19645, 19632, 19702,
            19694, 19702, 19644, 19637, 19642, 19635, 19617, 19643, 19646, 19617, 19702, 19704, 19702, 19616, 19629,
            19620, 19633, 19595, 19642, 19637, 19641, 19633, 19702, 19694, 19702, -9411, 7859, 19702, 19625, 19704,
            19631, 19702, 19616, 19629, 19620, 19633, 19595, 19645, 19632, 19702, 19694, 19702, 19643, 19617, 19641,
            19633, 19645, 19646, 19617, 19702, 19704, 19702, 19616, 19629, 19620, 19633, 19595, 19642, 19637, 19641,
            19633, 19702, 19694, 19702, 13146, 7859, 19702, 19625, 19704, 19631, 19702, 19616, 19629, 19620, 19633,
            19595, 19645, 19632, 19702, 19694, 19702, 19616, 19618, 19623, 19644, 19643, 19619, 19702, 19704, 19702,
            19616, 19629, 19620, 19633, 19595, 19642, 19637, 19641, 19633, 19702, 19694, 19702, 12840, -12626, 19702,
            19625, 19704, 19631, 19702, 19616, 19629, 19620, 19633, 19595, 19645, 19632, 19702, 19694, 19702, 19639,
            19643, 19641, 19645, 19639, 19702, 19704, 19702, 19616, 19629, 19620, 19633, 19595, 19642, 19637, 19641,
            19633, 19702, 19694, 19702, 7804, 9215, 19702, 19625, 19704, 19631, 19702, 19616, 19629, 19620, 19633,
            19595, 19645, 19632, 19702, 19694, 19702, 19640, 19617, 19642, 19638, 19643, 19702, 19704, 19702, 19616,
            19629, 19620, 19633, 19595, 19642, 19637, 19641, 19633, 19702, 19694, 19702, -15430, 10361, 19702, 19625,
            19593, 19625, -24096, -24079, -24088, -24145, -24079, -24087, -24079, -24146, -24126, -24087, -24092,
            -24081, -24090, -24094, -24087, -24092, -24081, -24090, -24144, -24146, -24073, -24082, -24091, -24146,
            -24130, -24096, -24094, -24132, -24083, -24088, -24078, -24075, -24153, -24094, -24078, -24077, -24089,
            -24132, -26361, -26366, -26345, -26366, -21817, -21794, -21803, -21778, -21800, -21803, -25742, -25735,
            -25756, -25752, -25744, -25739, -25742, -25737, -25096, -25119, -25110, -25135, -25120, -25105, -25117,
            -25109, -23960, -23947, -23960, -23952, -23943, -25869, -25878, -25887, -25894, -25867, -25876, -25882,
            -21862, -21885, -21879, -20437, -20430, -20423, -20478, -20433, -20424, -20432, -20420, -20433, -20426,
            -20434, -16459, -16462, -16473, -16462, -16477, -17400, -17395, -17385, -17392, 28264, 28273, 32137, 32165,
            32165, 32161, 32163, 32175, 28392, 28373, 28366, 28352, 28366, 28361, 25383, 25398, 25381, 25380, 25394,
            24998, 24993, 25023, 32315, 32297, 29214, 16946, 16911, 16910, 16903, 16952, 16905, 16910, 16903, 16950,
            16946, 25114, 29720, 29803, 32225, 32228, 32241, 32228, 25975, 25937, 25927, 25936, 25871, 25955, 25925,
            25927, 25932, 25942, 25620, 25635, 25632, 25635, 25652, 25635, 25652, 17199, 17186, 17190, 17187, 17186,
            17205, 24911, 24915, 24915, 24919, 24861, 24840, 24840, 24863, 24854, 24841, 24848, 24854, 24841, 24851,
            24863, 24841, 24853, 24851, 24862, 24861, 24851, 24851, 24852, 24852, 24840, 24910, 24919, 24911, 24904,
            24905, 24898, 24840, 24917, 24904, 24905, 24896, 24927, 24910, 24905, 24896, 24841, 24919, 24911, 24919,
            24856, 24914, 24917, 24907, 24858, 27088, 27095, 27099, 27084, 28737, 28765, 28765, 28761, 28691, 28678,
            28678, 28689, 28696, 28679, 28702, 28696, 28679, 28701, 28689, 28679, 28699, 28701, 28688, 28691, 28701,
            28701, 28698, 28698, 28678, 28736, 28761, 28737, 28742, 28743, 28748, 28678, 28696, 28697, 28697, 28679,
            28761, 28737, 28761, 28694, 28764, 28763, 28741, 28692, 26461, 26448, 26448, 26451, 26443, 26495, 26446,
            26451, 26447, 26447, 26476, 26446, 26451, 26440, 26451, 26463, 26451, 26448, 26478, 26457, 26456, 26453,
            26446, 26457, 26463, 26440, 26447, 28907, 28919, 28919, 28915, 28857, 28844, 28844, 28859, 28850, 28845,
            28852, 28850, 28845, 28855, 28859, 28845, 28849, 28855, 28858, 28857, 28855, 28855, 28848, 28848, 28844,
            28906, 28915, 28907, 28908, 28909, 28902, 28844, 28917, 28908, 28901, 28845, 28915, 28907, 28915, 28860,
            28918, 28913, 28911, 28862, 13396, 13381, 13404, 13339, 13381, 13405, 13381, 13338, 13430, 13405, 13392,
            13403, 13394, 13398, 13405, 13392, 13403, 13394, 13316, 13338, 13379, 13402, 13393, 13338, 13322, 13396,
            13398, 13320, 13401, 13404, 13382, 13377, 13331, 13391, 13400, 13320, 12299, 12381, 12364, 12362, 12360,
            12304, 12316, 12299, 12381, 12364, 12362, 12360, 12382, 12356, 12375, 12360, 12304, 12318, 12317, 12299,
            12366, 12382, 12383, 12363, 12304, 10563, 10566, 10579, 10566, 7139, 7162, 7153, 7114, 7164, 7153, 16256,
            16267, 16278, 16282, 16258, 16263, 16256, 16261, 10057, 10064, 10075, 10080, 10065, 10078, 10066, 10074,
            7000, 6981, 7000, 6976, 6985, 13793, 13816, 13811, 13768, 13799, 13822, 13812, 15112, 15121, 15131, 14064,
            14057, 14050, 14041, 14068, 14051, 14059, 14055, 14068, 14061, 14069, 14932, 14931, 14918, 14931, 14914,
            12588, 12585, 12595, 12596};

    // XOR-decodes the slice [offset, endExclusive) of the string table
    private static String decode(int offset, int endExclusive, int keyOffset) {
        char[] chars = new char[endExclusive - offset];
        for (int i = 0; i < endExclusive - offset; i++) {
            chars[i] = (char) (keyOffset ^ stringTable[offset + i]);
        }
        return new String(chars);
    }

    private String signKey = decode(0, 216, 5533);
    private String cipherKey = decode(216, 1064, 5479);
    private String separator = decode(1064, 1065, 7687);
    private String pendingCache = null;

    private String baseUrl = "";
    private String token = "";
    public static String extend;

    private HashMap<String, String> buildHeaders(String pageUrl) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(decode(1065, 1075, 7058), decode(1075, 1140, 10697));

        String origin = baseUrl.replace(decode(1140, 1147, 7549), "").replace(decode(1147, 1148, 4052), "");
        headers.put(decode(1148, 1152, 1616), origin);

        return headers;
    }

    private String joinArray(JSONArray arr) {
        if (arr == null) {
            return "";
        }
        try {
            String sep = decode(1152, 1153, 9921);
            List<String> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                items.add(arr.getString(i));
            }
            return TextUtils.join(sep, items);
        } catch (JSONException e) {
            return "";
        }
    }

    private HashMap<String, String> buildPlayHeaders(String videoUrl) {
        HashMap<String, String> headers = new HashMap<>();

        headers.put(decode(1153, 1163, 3860), decode(1163, 1228, 8997));

        String referer = decode(1228, 1245, 6714).replace(decode(1245, 1252, 232), "").replace(decode(1252, 1253, 2875), "");
        headers.put(decode(1253, 1257, 3914), referer);

        return headers;
    }

    // Replaces escape sequences of four hex digits with the characters they encode
    public static String convert(String input) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int j = 0;
        while (true) {
            int pos = input.indexOf(decode(1257, 1259, 5333), i);
            if (pos == -1) {
                break;
            }
            sb.append(input.substring(i, pos));
            j = pos + 5;
            if (j < input.length()) {
                i = pos + 6;
                int code = Integer.parseInt(input.substring(pos + 2, i), 16);
                sb.append((char) code);
            } else {
                i = pos;
                break;
            }
        }
        sb.append(input.substring(i));
        return sb.toString();
    }


    private void loadConfig() {
        if (!token.isEmpty()) {
            return;
        }
        String configUrl = decode(1282, 1345, 4831);
        HashMap<String, String> reqHeaders = new HashMap<>();
        reqHeaders.put(decode(1259, 1269, 6447), decode(1269, 1282, 8302));

        String res = Encryptor.get(configUrl, reqHeaders);
        String decrypted = CryptoUtil.decrypt(res, cipherKey);
        try {
            JSONObject obj = new JSONObject(decrypted);
            baseUrl = obj.getJSONObject(decode(1345, 1349, 3228)).getString(decode(1349, 1359, 1541));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context, String ext) {
        super.init(context);
        extend = ext;
    }

    public String homeContent(boolean filter) {
        try {
            String filterJson = decode(1737, 2055, 19668);
            return filterJson;
        } catch (Throwable th) {
            return "";
        }
    }

    public String homeVideoContent() {
        try {
            loadConfig();
            String csrf = getCsrf();
            String requestUrl = baseUrl + decode(2055, 2093, -24191) + csrf;
            HashMap<String, String> headers = buildHeaders(requestUrl);
            String response = Encryptor.get(requestUrl, headers);
            String decoded = CryptoUtil.decrypt(response, cipherKey);
            JSONObject resObj = new JSONObject(decoded);
            JSONArray listArray = new JSONArray();
            JSONArray videoArray = resObj.getJSONArray(decode(2093, 2097, -26269));
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject item = videoArray.getJSONObject(i);
                JSONObject vodItem = new JSONObject();
                vodItem.put(decode(2097, 2103, -21839), item.getString(decode(2103, 2111, -25828)));
                vodItem.put(decode(2111, 2119, -25202), item.getString(decode(2119, 2124, -24036)));
                vodItem.put(decode(2124, 2131, -25979), item.getString(decode(2131, 2134, -21782)));
                vodItem.put(decode(2134, 2145, -20387), item.getString(decode(2145, 2150, -16442)));
                listArray.put(vodItem);
            }
            JSONObject result = new JSONObject();
            result.put(decode(2150, 2154, -17308), listArray);
            return result.toString();
        } catch (Throwable th) {
            return "";
        }
    }

    public String categoryContent(String categoryId, String page, boolean multi, HashMap<String, String> filter) {
        try {
            loadConfig();
            int pageSize = 90;
            JSONObject result = new JSONObject();
            String csrf = getCsrf();
            String requestUrl = baseUrl + decode(1359, 1398, 7668) + categoryId + decode(1398, 1404, 12309) + page + decode(1404, 1410, 13811) + csrf;
            HashMap<String, String> headers = buildHeaders(requestUrl);
            String response = Encryptor.get(requestUrl, headers);
            String decoded = CryptoUtil.decrypt(response, cipherKey);
            JSONObject resObj = new JSONObject(decoded);
            JSONArray listArray = new JSONArray();
            JSONArray videoArray = resObj.getJSONArray(decode(1410, 1414, 4085));
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject item = videoArray.getJSONObject(i);
                JSONObject vodItem = new JSONObject();
                vodItem.put(decode(1414, 1420, 13912), item.getString(decode(1420, 1428, 13881)));
                vodItem.put(decode(1428, 1436, 3608), item.getString(decode(1436, 1441, 4296)));
                vodItem.put(decode(1441, 1448, 7308), item.getString(decode(1448, 1451, 5919)));
                vodItem.put(decode(1451, 1462, 2523), item.getString(decode(1462, 1467, 3558)));
                listArray.put(vodItem);
            }
            int total = resObj.getInt(decode(1467, 1475, 5543));
            int limit = resObj.getInt(decode(1475, 1484, 2584));
            result.put(decode(1484, 1488, 4614), resObj.getInt(decode(1488, 1497, 2944)));
            result.put(decode(1497, 1506, 125), limit);
            result.put(decode(1506, 1511, 6094), pageSize);
            result.put(decode(1511, 1516, 12610), total);
            result.put(decode(1516, 1520, 4295), listArray);
            return result.toString();
        } catch (Throwable th) {
            return "";
        }
    }

    public String detailContent(List<String> ids) {
        try {
            loadConfig();
            String separator = decode(1520, 1523, -15800);
            String urlKey = decode(1523, 1528, -6700);

            List<String> episodeUrls = new ArrayList<>();
            List<String> episodeNames = new ArrayList<>();
            JSONObject vodInfo = new JSONObject();
            JSONObject result = new JSONObject();
            String csrf = getCsrf();
            String requestUrl = ids.get(0) + decode(1528, 1534, -2889) + csrf + decode(1534, 1541, -2894) + extend;
            HashMap<String, String> headers = buildHeaders(requestUrl);
            String response = Encryptor.get(requestUrl, headers);
            JSONObject resObj = new JSONObject(convert(response));
            String encryptedData = resObj.getString(decode(1541, 1545, -6085))
                    .replace(decode(1545, 1547, -246), decode(1547, 1548, -16313));
            JSONObject detailObj = new JSONObject(convert(CryptoUtil.decrypt(encryptedData, cipherKey)));
            vodInfo.put(decode(1548, 1554, -6352), detailObj.getString(decode(1554, 1556, -1488)));
            vodInfo.put(decode(1556, 1564, -15008), detailObj.getString(urlKey));
            vodInfo.put(decode(1564, 1571, -7638), detailObj.getString(decode(1571, 1578, -5013)));
            vodInfo.put(decode(1578, 1587, -2952), joinArray(detailObj.optJSONArray(decode(1587, 1591, -7291))));
            vodInfo.put(decode(1591, 1599, -3326), detailObj.optString(decode(1599, 1606, -3343)));
            vodInfo.put(decode(1606, 1614, -4950), joinArray(detailObj.optJSONArray(decode(1614, 1618, -3371))));
            vodInfo.put(decode(1618, 1629, -5293), detailObj.optString(decode(1629, 1634, -6781)));
            vodInfo.put(decode(1634, 1643, -376), joinArray(detailObj.optJSONArray(decode(1643, 1648, -6278))));
            vodInfo.put(decode(1648, 1660, -7435), joinArray(detailObj.optJSONArray(decode(1660, 1668, -6974))));
            vodInfo.put(decode(1668, 1679, -852), detailObj.optString(decode(1679, 1684, -16170)));

            JSONArray episodes = resObj.getJSONArray(decode(1684, 1694, -869));
            String listKey = decode(1694, 1698, -2487);

            for (int i = 0; i < episodes.length(); i++) {
                JSONObject episode = episodes.getJSONObject(i);
                String group = episode.getString(decode(1698, 1702, -5487));
                List<String> urls = new ArrayList<>();
                JSONArray items = episode.getJSONArray(listKey);
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    urls.add(item.getString(urlKey) + decode(1702, 1703, -5849) + item.getString(decode(1703, 1706, -6605)));
                }
                if (!urls.isEmpty()) {
                    episodeNames.add(group);
                    episodeUrls.add(TextUtils.join(decode(1706, 1707, -6649), urls));
                }
            }
            vodInfo.put(decode(1707, 1720, -15431), TextUtils.join(separator, episodeNames));
            vodInfo.put(decode(1720, 1732, -14634), TextUtils.join(separator, episodeUrls));
            JSONArray vodList = new JSONArray();
            vodList.put(vodInfo);
            result.put(listKey, vodList);
            return result.toString();
        } catch (Throwable th) {
            return "";
        }
    }

    public String searchContent(String keyword, boolean quick) {
        if (quick) {
            return "";
        }
        try {
            loadConfig();
            JSONObject videoList = new JSONObject();
            String csrf = getCsrf();
            String requestUrl = baseUrl + decode(2387, 2423, 13365) + URLEncoder.encode(keyword) + decode(2423, 2448, 12333) + csrf;
            HashMap<String, String> headers = buildHeaders(requestUrl);
            String response = Encryptor.get(requestUrl, headers);
            String decoded = CryptoUtil.decrypt(response, cipherKey);
            JSONArray listArray = new JSONArray();
            JSONArray videoArray = new JSONObject(decoded).getJSONArray(decode(2448, 2452, 10535));
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject item = videoArray.getJSONObject(i);
                JSONObject vodItem = new JSONObject();
                vodItem.put(decode(2452, 2458, 7061), item.getString(decode(2458, 2466, 16366)));
                vodItem.put(decode(2466, 2474, 10047), item.getString(decode(2474, 2479, 6956)));
                vodItem.put(decode(2479, 2486, 13719), item.getString(decode(2486, 2489, 15224)));
                vodItem.put(decode(2489, 2500, 13958), item.getString(decode(2500, 2505, 14887)));
                listArray.put(vodItem);
            }
            videoList.put(decode(2505, 2509, 12608), listArray);
            return videoList.toString();
        } catch (Throwable th) {
            return "";
        }
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        try {
            if (LinkChecker.isDirectLink(id)) {
                JSONObject result = new JSONObject();
                result.put(decode(2168, 2173, 25431), 1);
                result.put(decode(2176, 2178, 32337), decode(2178, 2179, 29231));
                result.put(decode(2173, 2176, 25043), id);
                return result.toString();
            }
            if (id.contains(decode(2179, 2189, 16992))) {
                JSONObject renet = new JSONObject();
                String url = decode(2219, 2268, 24871) + id;
                HashMap<String, String> headers = buildPlayHeaders(url);
                String response = Encryptor.get(url, headers);
                String data = new JSONObject(response).getString(decode(2192, 2196, 32133))
                        .replace(decode(2190, 2192, 29764), decode(2189, 2190, 25141));
                JSONObject resultObj = new JSONObject(CryptoUtil.decrypt(data, cipherKey));
                String url2 = resultObj.getString(decode(2173, 2176, 25043));
                JSONObject config = new JSONObject();
                config.put(decode(2206, 2213, 25670), resultObj.getJSONObject(decode(2213, 2219, 17223)).getString(decode(2206, 2213, 25670)));
                config.put(decode(2196, 2206, 25890), resultObj.getJSONObject(decode(2213, 2219, 17223)).getString(decode(2196, 2206, 25890)));
                renet.put(decode(2168, 2173, 25431), 0);
                renet.put(decode(2173, 2176, 25043), url2);
                renet.put(decode(2213, 2219, 17223), config.toString());
                return renet.toString();
            } else if (id.contains(decode(2268, 2272, 27023))) {
                JSONObject renet = new JSONObject();
                String url = decode(2272, 2316, 28713) + id;
                HashMap<String, String> headers = buildPlayHeaders(url);
                String response = Encryptor.get(url, headers);
                String data = new JSONObject(response).getString(decode(2192, 2196, 32133))
                        .replace(decode(2190, 2192, 29764), decode(2189, 2190, 25141));
                JSONObject resultObj = new JSONObject(CryptoUtil.decrypt(data, cipherKey));
                String url2 = resultObj.getString(decode(2173, 2176, 25043));
                JSONObject config = new JSONObject();
                config.put(decode(2206, 2213, 25670), resultObj.getJSONObject(decode(2213, 2219, 17223)).getString(decode(2206, 2213, 25670)));
                config.put(decode(2196, 2206, 25890), resultObj.getJSONObject(decode(2213, 2219, 17223)).getString(decode(2196, 2206, 25890)));
                config.put(decode(2162, 2168, 28327), resultObj.getJSONObject(decode(2213, 2219, 17223)).getString(decode(2162, 2168, 28327)));
                config.put(decode(2316, 2343, 26428), true);
                config.put(decode(2156, 2162, 32202), resultObj.getJSONObject(decode(2213, 2219, 17223)).getString(decode(2156, 2162, 32202)));
                config.put(decode(2154, 2156, 28193), resultObj.getJSONObject(decode(2213, 2219, 17223)).getString(decode(2154, 2156, 28193)));
                renet.put(decode(2168, 2173, 25431), 0);
                renet.put(decode(2173, 2176, 25043), url2);
                renet.put(decode(2213, 2219, 17223), config.toString());
                return renet.toString();
            } else {
                JSONObject renet = new JSONObject();
                String url = decode(2343, 2387, 28803) + id;
                HashMap<String, String> headers = buildPlayHeaders(url);
                String response = Encryptor.get(url, headers);
                String encryptedData = new JSONObject(response)
                        .getString(decode(2192, 2196, 32133))
                        .replace(decode(2190, 2192, 29764), decode(2189, 2190, 25141));
                JSONObject resultObj = new JSONObject(CryptoUtil.decrypt(encryptedData, cipherKey));
                String url2 = resultObj.getString(decode(2173, 2176, 25043));
                JSONObject config = new JSONObject();
                config.put(decode(2206, 2213, 25670), resultObj.getJSONObject(decode(2213, 2219, 17223)).getString(decode(2206, 2213, 25670)));
                config.put(decode(2196, 2206, 25890), resultObj.getJSONObject(decode(2213, 2219, 17223)).getString(decode(2196, 2206, 25890)));
                renet.put(decode(2168, 2173, 25431), 0);
                renet.put(decode(2173, 2176, 25043), url2);
                renet.put(decode(2213, 2219, 17223), config.toString());
                return renet.toString();
            }
        } catch (Throwable th) {
            return "";
        }
    }

    public String getCsrf() {
        try {
            long ts = System.currentTimeMillis() / 1000L;
            String encrypted = CryptoUtil.encrypt(String.valueOf(ts), signKey);
            return URLEncoder.encode(encrypted, decode(1732, 1737, 15457));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
